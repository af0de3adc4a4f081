/*
 * Hosts a Compose UI inside a fragment. onCreateView builds a ComposeView whose content remembers
 * one account-screen state holder and registers a LoginStateObserver built on that holder for
 * lifecycle events. It then renders ScreenLambda inside AppTheme with the same holder, so the
 * observer and the screen share one state.
 */
package app.shopify.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import sc.stamp.briralix.template.ui.component.ObserveLifecycleEvent
import theme.AppTheme

/**
 * Base fragment that renders its content with Compose.
 */
abstract class BaseComposeFragment : Fragment() {

    abstract fun initViews()
    abstract fun initListeners()
    abstract fun loadData()
    abstract fun observeState()
    abstract fun releaseResources()
    /**
     * Final, so subclasses cannot replace the ComposeView host.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                val accountScreenFormState = remember {
                    // Starts in FormState. remember keeps this holder across recompositions, but a
                    // new ComposeView starts over with a fresh one.
                    mutableStateOf<AccountScreen.UiState>(AccountScreen.UiState.FormState)
                }

                // Keyed on the holder, so the observer is rebuilt only if a different holder
                // object is passed in.
                ObserveLifecycleEvent(
                    remember(accountScreenFormState) { LoginStateObserver(accountScreenFormState) }
                )

                AppTheme {
                    ScreenLambda(this@BaseComposeFragment, accountScreenFormState)
                }
            }
        }
    }

    companion object {
        const val ZERO = 0
    }
}
