package testing

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import stubs.server.BackendServer

/** A copy of a seed file (the stand-in's own by default) changed by edit: the seed of one test's case. */
fun seedWith(seed: String = BackendServer.SEED_FILE, edit: (JsonObject) -> Unit): String {
    val json = JsonParser.parseString(File(seed).readText()).asJsonObject.also(edit)
    return File.createTempFile("seed", ".json").apply { deleteOnExit(); writeText(json.toString()) }.path
}
