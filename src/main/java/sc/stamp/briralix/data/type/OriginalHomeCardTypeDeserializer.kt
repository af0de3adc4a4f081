/*
 * Gson adapter that converts a JSON string to OriginalHomeCardType through its from lookup, so
 * unrecognised values become STAMP instead of failing.
 */
package sc.stamp.briralix.data.type

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class OriginalHomeCardTypeDeserializer: JsonDeserializer<OriginalHomeCardType> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): OriginalHomeCardType {
        return OriginalHomeCardType.from(json.asString)
    }
}
