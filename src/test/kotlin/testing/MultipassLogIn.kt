package testing

import android.app.Activity
import android.content.Intent
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import sc.stamp.briralix.template.ui.account.ShopifyWebViewFragment

/**
 * The Shopify web view's multipass log-in with the server's newest token ([token]): the session web view loads
 * it and lands on the shop's account page signed in (fetch_customer_id.js answers a customer). Returns the
 * intent of the activity that the screen then starts.
 */
fun logInToTheShopByMultipass(activity: Activity, fragment: ShopifyWebViewFragment, token: () -> String): Intent {
    val web = fragment.binding.sessionWebView
    val session = shadowOf(web)
    waitUntil { session.lastLoadedUrl?.contains("/account/login/multipass/") == true }
    assertEquals("https://shop.stand-in.example/account/login/multipass/${token()}", session.lastLoadedUrl)
    val earlier = session.lastEvaluatedJavascriptCallback
    web.webViewClient.onPageFinished(web, "https://shop.stand-in.example/account")
    waitUntil { session.lastEvaluatedJavascriptCallback.let { it != null && it !== earlier } }
    session.lastEvaluatedJavascriptCallback.onReceiveValue("\"{\\\"customer_id\\\":\\\"c\\\",\\\"digest\\\":\\\"d\\\",\\\"has_account\\\":true}\"")
    return startedActivity(activity)
}
