/*
 * Loads a user script's text by file path, wrapped in a Result.
 */
package sc.stamp.briralix.data.source

interface UserScriptRepository {
    suspend fun getUserScript(filePath: String): Result<String>
}
