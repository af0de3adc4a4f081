package testing

import android.app.Activity
import android.content.Intent
import app.briralix.core.Briralix
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import sc.stamp.briralix.template.ui.account.ShopifyWebViewFragment

/** What fetch_customer_id.js answers (a JSON string, as evaluateJavascript hands it over). */
fun customer(id: String?) = "\"" + (if (id == null) "{\\\"has_account\\\":false}"
    else "{\\\"customer_id\\\":\\\"$id\\\",\\\"digest\\\":\\\"d\\\",\\\"has_account\\\":true}") + "\""

/**
 * The Shopify web view's session web view loads [url] (by default the shop) and reads the signed-in customer
 * from it: fetch_customer_id.js answers [answer].
 */
fun answerCustomer(fragment: ShopifyWebViewFragment, answer: String, url: String = "https://shop.stand-in.example") {
    val web = fragment.binding.sessionWebView
    val session = shadowOf(web)
    waitUntil { session.lastLoadedUrl == url }
    val earlier = session.lastEvaluatedJavascriptCallback
    web.webViewClient.onPageFinished(web, url)
    waitUntil { session.lastEvaluatedJavascriptCallback.let { it != null && it !== earlier } }
    session.lastEvaluatedJavascriptCallback.onReceiveValue(answer)
}

/**
 * The multipass log-in with the server's newest token ([token]): the session web view loads it and lands on
 * the shop's account page signed in. Returns the intent of the activity that the screen then starts.
 */
fun logInToTheShopByMultipass(activity: Activity, fragment: ShopifyWebViewFragment, token: () -> String): Intent {
    waitUntil { shadowOf(fragment.binding.sessionWebView).lastLoadedUrl?.contains("/account/login/multipass/") == true }
    answerCustomer(fragment, customer("c"), "https://shop.stand-in.example/account/login/multipass/${token()}")
    return startedActivity(activity)
}

/** The shop's customer [customerId] gets an app user, signed out again; returns the user's identifier. */
fun signedOutAppUserOf(customerId: String): String = runBlocking {
    Briralix.getRepositoryProvider().createShopifyUserRepository()
        .create("stand-in-shop.myshopify.com", customerId, "digest-1", null).getOrThrow().data.attributes.identifier
        .also { Briralix.getAuthRepository().clearSession() }
}
