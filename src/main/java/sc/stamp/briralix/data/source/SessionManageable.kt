/*
 * Extensions that save or clear a SessionManageable's session through its authDataSource.
 */
package sc.stamp.briralix.data.source

import sc.stamp.briralix.data.Token
import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.base.Data
import sc.stamp.briralix.data.base.DataAndMetaResponse

fun SessionManageable.deleteSession() {
    authDataSource.reset()
}

fun SessionManageable.saveSession(user: DataAndMetaResponse<User, Token>) {
    authDataSource.setUser(user.data)
    authDataSource.token = user.meta.token
}

/**
 * Sets only the user; unlike the overload above, it does not write a token.
 */
fun SessionManageable.saveSession(user: Data<User>) {
    authDataSource.setUser(user)
}
