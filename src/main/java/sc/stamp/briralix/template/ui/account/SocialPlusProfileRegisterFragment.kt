/*
 * Shows the social-plus registration form as Compose content inside a fragment. The view model,
 * built through createViewModelFactory, owns a MutableStateFlow of the form state. The composable
 * collects that state, runs SocialPlusNavigateCoroutine on each change and renders the scaffold
 * with the fragment and the current context. The companion constants are the intent extra keys
 * that the hosting activity reads.
 */
package sc.stamp.briralix.template.ui.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.menu.createViewModelFactory
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.runtime.Composable
import kotlinx.coroutines.flow.MutableStateFlow
import sc.stamp.briralix.template.ui.account.RegistrationScreenUi.RegisterUiState
import theme.AppTheme

/**
 * [アカウント作成]画面を構成するフラグメント。
 */
class SocialPlusProfileRegisterFragment : Fragment() {

    /**
     * The host activity reads these keys from its intent and forwards the values as navigation
     * arguments.
     */
    companion object {
        const val EXTRA_KEY_SOCIAL_PLUS_IDENTIFIER = "sc.stamp.briralix.template.social_plus_identifier"
        const val EXTRA_KEY_SOCIAL_PLUS_INITIAL_EMAIL = "sc.stamp.briralix.template.social_plus_initial_email"
    }

    /**
     * このフラグメントが関連づけられたビューモデルのインスタンス。
     */
    val viewModel by viewModels<SocialPlusProfileRegisterViewModel> { createViewModelFactory(this) }

    /**
     * Implemented by SocialPlusProfileRegisterActivity, which sets RESULT_OK and finishes when
     * onRegistered is called.
     */
    interface RegisterListener {
        fun onRegistered()
    }

    /**
     * Returns a new ComposeView on each call, with every piece of content wrapped in AppTheme.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    val state = viewModel.state
                    SocialPlusProfileRegisterScreen(state)
                }
            }
        }
    }

    /**
     * The registration form for the view model's state; the activity is told once the profile is
     * saved.
     */
    @Composable
    private fun SocialPlusProfileRegisterScreen(state: MutableStateFlow<RegisterUiState>) {
        // Collecting the flow makes each new state value trigger recomposition.
        val uiState = state.collectAsState()
        // Keyed on the state value, so the navigation coroutine restarts for each new state.
        LaunchedEffect(uiState.value) { SocialPlusNavigateCoroutine(this@SocialPlusProfileRegisterFragment, uiState) }
        SocialPlusRegisterScaffold(uiState, this, LocalContext.current)()
    }
}
