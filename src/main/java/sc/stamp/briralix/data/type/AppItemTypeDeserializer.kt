/*
 * Gson adapter that reads a JSON string into an AppItemType through AppItemType.from, so
 * unrecognised keys become WEB instead of failing.
 */
package sc.stamp.briralix.data.type

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class AppItemTypeDeserializer: JsonDeserializer<AppItemType> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): AppItemType {
        return AppItemType.from(json.asString)
    }
}
