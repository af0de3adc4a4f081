/*
 * Wraps the SharedPreferences file named by Briralix.getConfig().authPrefsName and gives typed
 * getters and setters for auth data, each mapped to a fixed key from the companion object. Every
 * write goes through the core-ktx edit block, which writes to disk asynchronously while updating
 * the in-memory map at once. Opening the file also runs a cleanup edit, and reset wipes every key
 * in the file in one step.
 */
package sc.stamp.briralix.data.source.local

import android.content.Context
import android.provider.Settings
import androidx.core.content.edit
import app.briralix.core.Briralix

/**
 * 認証関連のSharedPreferencesを保持・操作するクラス。
 *
 * @param context [Context] インスタンス。
 */
internal class AuthPrefsFacade(private val context: Context) {

    /**
     * This runs once per instance, when the property is initialized during construction.
     */
    private val prefs = context.getSharedPreferences(Briralix.getConfig().authPrefsName, Context.MODE_PRIVATE).also {
        // Removes the entry stored under the empty key.
        it.edit {
            remove("")
        }
    }

    /**
     * Reads null when no token is stored; setToken(null) removes the key, because putString with
     * null acts as a remove.
     */
    fun getToken(): String? = prefs.getString(PREFS_KEY_ACCESS_TOKEN, null)

    fun setToken(value: String?) {
        prefs.edit {
            putString(PREFS_KEY_ACCESS_TOKEN, value)
        }
    }

    /**
     * Example: if nothing or "" is stored, ANDROID_ID is read, saved under key_uuid and returned;
     * if "abc" is stored, it is returned as is. If ANDROID_ID is null, putString(null) removes the
     * key and the final elvis returns an empty string.
     */
    fun getUuid(): String {
        return prefs.getString(PREFS_KEY_UUID, null)
                .takeIf { it?.isNotEmpty() == true }
                ?: Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).also {
                    // Saving the fetched id makes later calls return the stored copy until reset
                    // clears it.
                    prefs.edit {
                        putString(PREFS_KEY_UUID, it)
                    }
                }
                ?: ""
    }

    fun getIdentifier(): String? = prefs.getString(PREFS_KEY_IDENTIFIER, null)

    fun setIdentifier(value: String?) {
        prefs.edit {
            putString(PREFS_KEY_IDENTIFIER, value)
        }
    }

    fun getEmail(): String? = prefs.getString(PREFS_KEY_EMAIL, null)

    fun setEmail(value: String?) = prefs.edit { putString(PREFS_KEY_EMAIL, value) }

    fun isLinkedFacebook(): Boolean {
        return prefs.getBoolean(PREFS_KEY_LINKED_FACEBOOK_FLAG, false)
    }

    fun setLinkedFacebook(value: Boolean) {
        prefs.edit {
            putBoolean(PREFS_KEY_LINKED_FACEBOOK_FLAG, value)
        }
    }

    fun getLinkedTwitterId(): Long {
        // -1 marks an absent Twitter id.
        return prefs.getLong(PREFS_KEY_LINKED_TWITTER_ID, -1)
    }

    fun setLinkedTwitterId(value: Long) {
        prefs.edit {
            putLong(PREFS_KEY_LINKED_TWITTER_ID, value)
        }
    }

    fun getLinkedTwitterAccessToken(): String? {
        return prefs.getString(PREFS_KEY_LINKED_TWITTER_ACCESS_TOKEN, null)
    }

    fun setLinkedTwitterAccessToken(value: String?) {
        prefs.edit {
            putString(PREFS_KEY_LINKED_TWITTER_ACCESS_TOKEN, value)
        }
    }

    fun getLinkedTwitterAccessSecret(): String? {
        return prefs.getString(PREFS_KEY_LINKED_TWITTER_ACCESS_SECRET, null)
    }

    fun setLinkedTwitterAccessSecret(value: String?) {
        prefs.edit {
            putString(PREFS_KEY_LINKED_TWITTER_ACCESS_SECRET, value)
        }
    }

    fun getLinkedTwitterScreenName(): String? {
        return prefs.getString(PREFS_KEY_LINKED_TWITTER_SCREEN_NAME, null)
    }

    fun setLinkedTwitterScreenName(value: String?) {
        prefs.edit {
            putString(PREFS_KEY_LINKED_TWITTER_SCREEN_NAME, value)
        }
    }

    /**
     * Removes every key in this file, including the access token, uuid and Shopify timestamp.
     */
    fun reset() {
        prefs.edit {
            clear()
        }
    }

    /**
     * Returns -1, not null, when the key is absent, so callers see -1 for an unset expiration.
     */
    fun getVeldeNorLoginSessionExpirationAt(): Long? = prefs.getLong(PREFS_KEY_STORES_EC_LOGIN_SESSION_EXPIRATION_AT, -1)

    /**
     * Null removes the key instead of storing a value, which makes the getter report -1 again.
     */
    fun setVeldeNorLoginSessionExpirationAt(value: Long?) {
        prefs.edit {
            if (value == null) {
                remove(PREFS_KEY_STORES_EC_LOGIN_SESSION_EXPIRATION_AT)
            } else {
                putLong(PREFS_KEY_STORES_EC_LOGIN_SESSION_EXPIRATION_AT, value)
            }
        }
    }

    fun getShopifyWebSessionCreatedAtByMultipassToken(): Long {
        // 0L is returned when no session time was saved.
        return prefs.getLong(PREFS_KEY_SHOPIFY_WEB_SESSION_CREATED_AT_BY_MULTIPASS_TOKEN, 0L)
    }

    fun setShopifyWebSessionCreatedAtByMultipassToken(value: Long) {
        prefs.edit {
            putLong(PREFS_KEY_SHOPIFY_WEB_SESSION_CREATED_AT_BY_MULTIPASS_TOKEN, value)
        }
    }

    companion object {
        private const val PREFS_KEY_ACCESS_TOKEN = "key_access_token"
        private const val PREFS_KEY_UUID = "key_uuid"
        private const val PREFS_KEY_IDENTIFIER = "key_identifier"
        private const val PREFS_KEY_EMAIL = "key_email"
        private const val PREFS_KEY_LINKED_FACEBOOK_FLAG = "key_is_linked_facebook"
        private const val PREFS_KEY_LINKED_TWITTER_ID = "key_linked_twitter_id"
        private const val PREFS_KEY_LINKED_TWITTER_ACCESS_TOKEN = "key_linked_twitter_access_token"
        private const val PREFS_KEY_LINKED_TWITTER_ACCESS_SECRET = "key_linked_twitter_access_secret"
        private const val PREFS_KEY_LINKED_TWITTER_SCREEN_NAME = "key_linked_twitter_screen_name"
        private const val PREFS_KEY_STORES_EC_LOGIN_SESSION_EXPIRATION_AT = "stores_ec_login_session_expiration_at"
        private const val PREFS_KEY_SHOPIFY_WEB_SESSION_CREATED_AT_BY_MULTIPASS_TOKEN = "shopify_web_session_created_at_by_multipass_token"
    }
}
