/*
 * Holds an app configuration and a user session together as one value.
 */
package app.config

import app.briralix.core.AppConfig
import sc.stamp.briralix.data.source.AuthRepository as UserSession

class ConfigPair(app: AppConfig, user: UserSession) {
    val appConfig = app
    val userSession = user
}
