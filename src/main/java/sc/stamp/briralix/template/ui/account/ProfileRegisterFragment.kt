/*
 * Hosts the profile-registration form as a Compose screen inside a navigation destination. The
 * fragment exposes its view model and its typed navigation arguments to ProfileRegisterScreen.
 * OnRegisteredListener is how the host is told that registration is done. ProfileRegisterActivity
 * implements that listener.
 */
package sc.stamp.briralix.template.ui.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.google.accompanist.appcompattheme.AppCompatTheme
import app.menu.createViewModelFactory
import app.shopify.webview.ProfileRegisterFragmentArgs

class ProfileRegisterFragment : Fragment() {

    companion object {
        const val DEFAULT_FLAG = 0b0000
    }

    /**
     * A fun interface, so it can also be supplied as a lambda.
     */
    fun interface OnRegisteredListener {
        fun onRegistered()
    }

    val viewModel: ProfileRegisterViewModel by viewModels(factoryProducer = { createViewModelFactory(this) })
    /**
     * Parsed lazily from the fragment's arguments on first access. navArgs throws if the arguments
     * are null, so this should only be read once the fragment is a navigation destination that has
     * arguments.
     */
    val navArgs: ProfileRegisterFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            setContent {
                AppCompatTheme {
                    // ProfileRegisterScreen returns something that can be called, and it is called
                    // right away, inside composition.
                    ProfileRegisterScreen(this@ProfileRegisterFragment)()
                }
            }
        }

}
