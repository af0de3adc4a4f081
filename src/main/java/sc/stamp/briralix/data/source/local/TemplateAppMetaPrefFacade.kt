/*
 * Persists app-level settings, URLs, flags and tokens as key-value pairs in one private
 * SharedPreferences file, with each property mapped to its own key. Getters read the stored value
 * straight from the preferences object and return a fixed default when the key is absent. Setters
 * write through the androidx edit extension, so each assignment is its own small transaction. Most
 * values are stored as raw primitives, but the migration token is held as Gson JSON and the
 * navigation title type as an enum name. Nothing is cached here, so every read reflects the latest
 * write in the process.
 */
package sc.stamp.briralix.data.source.local

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit

import com.google.gson.Gson

import sc.stamp.briralix.data.NavigationTitle
import sc.stamp.briralix.data.ShopifyMigrationToken

class TemplateAppMetaPrefFacade(context: Context) {
    companion object {
        /**
         * Name of the backing preferences file; renaming it starts a fresh, empty file and every
         * previously saved value stops being read.
         */
        const val PREFERENCE_NAME = "sc.stamp.briralix.template.prefs"
        /**
         * Key strings are the on-disk identity of each value, so changing one silently resets that
         * property to its default for existing installs.
         */
        private const val PREFS_KEY_REFERRAL_URL_KEY = "referral_url_key"
        private const val PREFS_KEY_SHOPIFY_SHOP_DOMAIN = "shopify_shop_domain"
        private const val PREFS_KEY_SHOPIFY_CUSTOM_DOMAIN = "shopify_custom_domain"
        private const val PREFS_KEY_NEEDS_INPUT_PROMO_CODE = "needs_input_promo_code"
        private const val PREFS_KEY_FORCE_UPDATE_MESSAGE_CANCELLED_AT =
            "force_update_message_cancelled_at"
        private const val PREFS_KEY_PRIVACY_POLICY_URL = "privacy_policy_url"
        private const val PREFS_KEY_TERMS_URL = "terms_url"
        private const val PREFS_KEY_CHECK_CAMERA_PERMISSION = "check_camera_permission"
        private const val PREFS_KEY_STORES_EC_SHOP_DOMAIN = "stores_ec_shop_domain"
        private const val PREFS_KEY_STORES_EC_CUSTOM_DOMAIN = "stores_ec_custom_domain"
        private const val PREFS_KEY_STORES_EC_USER_NAME = "stores_ec_user_name"
        private const val PREFS_KEY_SHOPIFY_MIGRATION_TOKEN = "shopify_migration_token"
        private const val PREFS_KEY_IS_SHOPIFY_MULTIPASS_AVAILABLE = "is_shopify_multipass_available"
        private const val PREFS_KEY_NAVIGATION_TITLE_ICON_URL = "navigation_title_icon_url"
        private const val PREFS_KEY_NAVIGATION_TITLE_TYPE = "navigation_title_type"
        private const val PREFS_KEY_LOGO_URL = "logo_url"
        private const val PREFS_KEY_NEEDS_LOAD_PHYSICAL_CARD = "needs_load_physical_card"
    }

    /**
     * Android returns the same SharedPreferences instance for the same name within a process, so
     * separate facades built from any Context share these values.
     */
    private val preference: SharedPreferences =
        context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

    var referralUrl: String?
        get() = preference.getString(PREFS_KEY_REFERRAL_URL_KEY, null)
        set(value) {
            // The edit block uses apply by default, so the write reaches disk asynchronously while
            // later reads in the same process already see the new value; a null value removes the
            // key.
            preference.edit {
                putString(PREFS_KEY_REFERRAL_URL_KEY, value)
            }
        }

    var shopifyShopDomain: String?
        get() = preference.getString(PREFS_KEY_SHOPIFY_SHOP_DOMAIN, null)
        set(value) {
            preference.edit {
                putString(PREFS_KEY_SHOPIFY_SHOP_DOMAIN, value)
            }
        }

    var shopifyCustomDomain: String?
        get() = preference.getString(PREFS_KEY_SHOPIFY_CUSTOM_DOMAIN, null)
        set(value) {
            preference.edit {
                putString(PREFS_KEY_SHOPIFY_CUSTOM_DOMAIN, value)
            }
        }

    /**
     * The veldeNor properties are stored under the stores_ec keys, which is what must stay stable
     * for saved data to be found.
     */
    var veldeNorShopDomain: String?
        get() = preference.getString(PREFS_KEY_STORES_EC_SHOP_DOMAIN, null)
        set(value) {
            preference.edit {
                putString(PREFS_KEY_STORES_EC_SHOP_DOMAIN, value)
            }
        }

    var veldeNorCustomDomain: String?
        get() = preference.getString(PREFS_KEY_STORES_EC_CUSTOM_DOMAIN, null)
        set(value) {
            preference.edit {
                putString(PREFS_KEY_STORES_EC_CUSTOM_DOMAIN, value)
            }
        }

    var veldeNorUserName: String?
        get() = preference.getString(PREFS_KEY_STORES_EC_USER_NAME, null)
        set(value) {
            preference.edit {
                putString(PREFS_KEY_STORES_EC_USER_NAME, value)
            }
        }

    var needsInputPromoCode: Boolean
        get() = preference.getBoolean(PREFS_KEY_NEEDS_INPUT_PROMO_CODE, false)
        set(value) {
            preference.edit {
                putBoolean(PREFS_KEY_NEEDS_INPUT_PROMO_CODE, value)
            }
        }

    /**
     * Returns 0 when the cancellation has never been recorded, so callers comparing against the
     * current time treat it as long ago.
     */
    var forceUpdateMessageCancelledAt: Long
        get() = preference.getLong(PREFS_KEY_FORCE_UPDATE_MESSAGE_CANCELLED_AT, 0)
        set(value) {
            preference.edit {
                putLong(PREFS_KEY_FORCE_UPDATE_MESSAGE_CANCELLED_AT, value)
            }
        }

    var privacyPolicyUrl: String?
        get() = preference.getString(PREFS_KEY_PRIVACY_POLICY_URL, null)
        set(value) {
            preference.edit {
                putString(PREFS_KEY_PRIVACY_POLICY_URL, value)
            }
        }

    var termsUrl: String?
        get() = preference.getString(PREFS_KEY_TERMS_URL, null)
        set(value) {
            preference.edit {
                putString(PREFS_KEY_TERMS_URL, value)
            }
        }

    var checkCameraPermission: Boolean
        get() = preference.getBoolean(PREFS_KEY_CHECK_CAMERA_PERMISSION, false)
        set(value) {
            preference.edit {
                putBoolean(PREFS_KEY_CHECK_CAMERA_PERMISSION, value)
            }
        }

    /**
     * Deserialized from JSON on every read, yielding a new object each time; a stored string that
     * is not valid JSON makes Gson throw.
     */
    var shopifyMigrationToken: ShopifyMigrationToken?
        get() = preference.getString(PREFS_KEY_SHOPIFY_MIGRATION_TOKEN, null)?.let { json ->
            Gson().fromJson(json, ShopifyMigrationToken::class.java)
        }
        set(value) {
            preference.edit {
                // Null maps to a null string, which removes the key so the getter returns null
                // again.
                putString(PREFS_KEY_SHOPIFY_MIGRATION_TOKEN, value?.let {
                    Gson().toJson(it, ShopifyMigrationToken::class.java)
                })
            }
        }

    var isShopifyMultipassAvailable: Boolean
        get() = preference.getBoolean(PREFS_KEY_IS_SHOPIFY_MULTIPASS_AVAILABLE, false)
        set(value) {
            preference.edit {
                putBoolean(PREFS_KEY_IS_SHOPIFY_MULTIPASS_AVAILABLE, value)
            }
        }


    var navigationTitleIconUrl: String?
        get() = preference.getString(PREFS_KEY_NAVIGATION_TITLE_ICON_URL, null)
        set(value) {
            preference.edit {
                putString(PREFS_KEY_NAVIGATION_TITLE_ICON_URL, value)
            }
        }

    var navigationTitleType: NavigationTitle.Type
        get() {
            val name = preference.getString(
                PREFS_KEY_NAVIGATION_TITLE_TYPE,
                NavigationTitle.Type.ContentTitle.name
            )
            // valueOf throws IllegalArgumentException if the stored name matches no constant, for
            // example after an enum entry is renamed; an absent key yields ContentTitle.
            return NavigationTitle.Type.valueOf(name ?: NavigationTitle.Type.ContentTitle.name)
        }
        set(value) {
            preference.edit {
                putString(PREFS_KEY_NAVIGATION_TITLE_TYPE, value.name)
            }
        }

    var logoUrl: String
        get() {
            // The elvis operator only satisfies the non-null type, since a missing key already
            // returns the empty default.
            return preference.getString(PREFS_KEY_LOGO_URL, "") ?: ""
        }
        set(value) {
            preference.edit {
                putString(PREFS_KEY_LOGO_URL, value)
            }
        }

    var needsLoadPhysicalCard: Boolean
        get() {
            return preference.getBoolean(PREFS_KEY_NEEDS_LOAD_PHYSICAL_CARD, false)
        }
        set(value) {
            preference.edit {
                putBoolean(PREFS_KEY_NEEDS_LOAD_PHYSICAL_CARD, value)
            }
        }
}
