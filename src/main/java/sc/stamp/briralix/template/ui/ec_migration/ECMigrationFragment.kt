/*
 * Builds the migration screen as Compose content inside a ComposeView and starts separate
 * coroutines that collect copy results, errors, the initial card load and the token check. It also
 * forwards resume events to the view model. It supplies the sign-up and sign-in handlers that
 * navigate to a web view on the shop's custom domain. While resumed, it forces full screen
 * brightness and restores the brightness read when the view was created.
 */
package sc.stamp.briralix.template.ui.ec_migration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.fragment.findNavController
import app.briralix.core.Briralix
import com.google.accompanist.appcompattheme.AppCompatTheme
import com.meltenex.app.R
import app.menu.createViewModelFactory
import navigation.WebViewArgs
import sc.stamp.briralix.template.model.shopify.WebViewMode
import app.ui.util.setScreenBrightness
import app.stamps.AppUrl
import java.net.URL

class ECMigrationFragment : Fragment() {

    /**
     * Brightness to restore on pause, which is full until onViewCreated reads the window's value;
     * that value may be the -1 "no override" setting.
     */
    private var savedBrightness: Float = 1.0f

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View = ComposeView(requireContext()).apply {

        val fragment = this@ECMigrationFragment

        // Disposing with the view tree lifecycle keeps the composition, and the LaunchedEffect
        // coroutines below, alive for as long as the fragment's view exists, and cancels them when
        // that view is destroyed.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )

        setContent {
            val viewModel = viewModel<ECMigrationViewModel>(factory = createViewModelFactory(fragment))
            AppCompatTheme {
                val scaffoldState = rememberScaffoldState()
                val lifecycleOwner = LocalLifecycleOwner.current

                // Each task gets its own LaunchedEffect because collect suspends indefinitely, so
                // calls chained after it in one block would never run; keyed on Unit, they restart
                // only when the composition is recreated.
                LaunchedEffect(Unit) { collectCopyResults(viewModel, scaffoldState, fragment) }
                LaunchedEffect(Unit) { initialLoad(viewModel) }
                LaunchedEffect(Unit) { retryCheck(viewModel) }

                // Forwards the lifecycle events of the view to the view model
                DisposableEffect(lifecycleOwner) {
                    val onEvent = OnResumeObserver(viewModel)
                    val observer = LifecycleEventObserver { _, event -> onEvent(event) }
                    // Adding the observer replays lifecycle events up to the current state, so an
                    // owner that is already resumed delivers ON_RESUME at once and the token is
                    // fetched.
                    lifecycleOwner.lifecycle.addObserver(observer)
                    onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
                }

                LaunchedEffect(Unit) { collectErrors(viewModel, fragment) }

                Scaffold(scaffoldState = scaffoldState) { padding ->
                    EcMigrationContent(viewModel, fragment, padding)
                }
            }
        }
    }

    //region resume
    override fun onResume() {
        super.onResume()

        activity?.let { setScreenBrightness(it, 1.0f) }
    }

    override fun onPause() {
        super.onPause()
        activity?.let { setScreenBrightness(it, savedBrightness) }
    }
    //endregion resume

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is read on each view creation, before onResume forces full brightness, so onPause
        // restores the value that was set before this screen.
        savedBrightness = requireActivity().window.attributes.screenBrightness
    }

    internal fun openSignUp() {
        // Without a custom domain the method returns silently and nothing opens.
        val shopifyCustomDomain = Briralix.getRepositoryProvider().createTemplateAppMetaRepository().shopifyCustomDomain ?: return

        val url = "${AppUrl("https://$shopifyCustomDomain")}/account/register"
        if (url.startsWith("http://") || url.startsWith("https://")) {
            // Parsing throws if the URL is malformed
            URL(url).path
        }
        val webViewArgs = WebViewArgs(
            url,
            WebViewMode.REGISTRATION,
            getString(R.string.title_create_account),
            "会員登録"
        )
        findNavController().navigate(webViewArgs)
    }

    internal fun openSignIn() {
        val shopifyCustomDomain = Briralix.getRepositoryProvider().createTemplateAppMetaRepository().shopifyCustomDomain ?: return

        val url = "${AppUrl("https://$shopifyCustomDomain")}/account/login"
        if (url.startsWith("http://") || url.startsWith("https://")) {
            // Parsing throws if the URL is malformed
            URL(url).path
        }
        val webViewArgs = WebViewArgs(
            url,
            WebViewMode.LOGIN,
            getString(R.string.title_login),
            "ログイン"
        )
        findNavController().navigate(webViewArgs)
    }
}
