/*
 * Gson adapter that reads the numeric gender code, so 1 becomes FEMALE and any code without a
 * match becomes OTHER.
 */
package sc.stamp.briralix.data.type

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

/**
 * Writes a Gender as its numeric code, the form GenderDeserializer reads back, and writes a null
 * Gender as OTHER's code, 2.
 */
class GenderSerializer: JsonSerializer<Gender> {
    override fun serialize(
        src: Gender?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        return JsonPrimitive((src ?: Gender.OTHER).value)
    }
}
