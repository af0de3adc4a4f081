package sc.stamp.briralix.data.source

/**
 * A repository that saves and deletes the session through [authDataSource].
 */
interface SessionManageable {
    val authDataSource: AuthDataSource
}
