/*
 * Copies a user's attributes into AuthDataSource fields, treating a null or empty Facebook token
 * as not linked and storing -1 when the Twitter id is absent.
 */
@file:JvmName("AuthDataSourceKt")

package sc.stamp.briralix.data.source

import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.base.Data

fun AuthDataSource.setUser(data: Data<User>) {
    identifier = data.attributes.identifier
    email = data.attributes.email
    isLinkedFacebook = !data.attributes.fbAccessToken.isNullOrEmpty()
    linkedTwitterAccessToken = data.attributes.twAccessToken
    linkedTwitterAccessSecret = data.attributes.twAccessSecret
    linkedTwitterId = data.attributes.twId ?: -1
    linkedTwitterScreenName = data.attributes.twScreenName
}
