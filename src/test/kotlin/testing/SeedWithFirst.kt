package testing

import com.google.gson.JsonArray
import com.google.gson.JsonParser
import java.io.File
import stubs.server.BackendServer

/** A copy of the stand-in's seed file whose items start with the item of the given type (its tab comes first). */
fun seedWithFirst(type: String): String {
    val seed = JsonParser.parseString(File(BackendServer.SEED_FILE).readText()).asJsonObject
    val items = seed["items"].asJsonArray
    val reordered = JsonArray().apply {
        items.filter { it.asJsonObject["type"].asString == type }.forEach { add(it) }
        items.filter { it.asJsonObject["type"].asString != type }.forEach { add(it) }
    }
    seed.add("items", reordered)
    return File.createTempFile("seed-$type", ".json").apply { deleteOnExit(); writeText(seed.toString()) }.path
}
