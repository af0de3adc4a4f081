/*
 * Opens the LINE login screen from a ShopifyWebViewFragment when invoked with Unit. It requests
 * profile, OpenID Connect and email scopes and builds a config with the configured extra secret as
 * the channel ID. It starts the LINE SDK encryptor setup on a background thread, guarded by a
 * process-wide flag. Then it hands an intent for LineAuthenticationActivity to the fragment's
 * lineLoginLauncher.
 */
package app.shopify.webview

import android.content.Intent

import app.briralix.core.Briralix

import com.linecorp.linesdk.Scope
import com.linecorp.linesdk.auth.LineAuthenticationConfig
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.internal.LineAuthenticationActivity
import com.linecorp.linesdk.internal.EncryptorHolder

import java.util.concurrent.Executors

import sc.stamp.briralix.template.ui.account.ShopifyWebViewFragment

/**
 * LINEログインの遷移処理.
 *
 * @param fragment フラグメント
 */
internal class LineLoginLauncher(
    private val fragment: ShopifyWebViewFragment
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        // A fragment without a context gets no launch.
        val context = fragment.context ?: return
        // If there is no config or no extra secret, invocation silently does nothing.
        Briralix.configOrNull?.extraSecret?.let { extraSecret ->
            val scopes = listOf(
                Scope.PROFILE,
                Scope.OPENID_CONNECT,
                Scope.OC_EMAIL,
            )
            val params = LineAuthenticationParams.Builder()
                .scopes(scopes)
                .build()

            val authenticationConfig = LineAuthenticationConfig.Builder(context, extraSecret).build()
            // 初期化処理を一度だけワーカースレッドで開始する
            if (!EncryptorHolder.initializationStarted) {
                // The flag is set before the task is submitted, so later invocations skip starting
                // another executor.
                EncryptorHolder.initializationStarted = true
                Executors.newSingleThreadExecutor().execute(EncryptorHolder.InitializationTask(context.applicationContext))
            }
            // LINEログイン画面
            val intent = Intent(context, LineAuthenticationActivity::class.java)
            intent.putExtra("authentication_config", authenticationConfig)
            intent.putExtra("authentication_params", params)
            // The login result goes to whatever callback the fragment registered with
            // lineLoginLauncher.
            fragment.lineLoginLauncher.launch(intent)
        }
    }
}
