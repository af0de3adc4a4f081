package sc.stamp.briralix.data.type

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class GenderDeserializer: JsonDeserializer<Gender> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Gender {
        // Reads the integer code, not the label: 1 becomes FEMALE, 7 becomes OTHER.
        return Gender.from(json.asInt)
    }
}
