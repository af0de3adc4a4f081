/*
 * Gson adapter that reads a JSON string into a BarcodeType, so an unmatched value yields CODE128
 * rather than an error or null.
 */
package sc.stamp.briralix.data.type

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class BarcodeTypeDeserializer: JsonDeserializer<BarcodeType> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): BarcodeType {
        return BarcodeType.from(json.asString)
    }
}
