package app.config

import app.model.AppConfig
import app.model.UserSession

/**
 * Holds an app config and a user session together as one value.
 */
class ConfigPair(app: AppConfig, user: UserSession) {
    val appConfig = app
    val userSession = user
}
