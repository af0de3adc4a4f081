package testing

import com.google.gson.JsonArray

/** A copy of the stand-in's seed file whose items start with the item of the given type (its tab comes first). */
fun seedWithFirst(type: String): String = seedWith { seed ->
    val items = seed["items"].asJsonArray
    val reordered = JsonArray().apply {
        items.filter { it.asJsonObject["type"].asString == type }.forEach { add(it) }
        items.filter { it.asJsonObject["type"].asString != type }.forEach { add(it) }
    }
    seed.add("items", reordered)
}
