package sc.stamp.briralix.template.ui.others

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.core.net.toUri
import androidx.navigation.fragment.findNavController
import app.navigation.action.ActionPromoCodeInputToOutsideWeb
import app.navigation.action.ActionPromoCodeInputToWeb
import app.ui.util.isTemplateCms

/**
 * The promo code screen: the form of [PromoCodeScreens] fed by the fragment's view model. The
 * "about" link opens the referral page, in the app's web screen when it is a page of the platform.
 */
@Composable
internal fun PromoCodeInputScreen(fragment: PromoCodeInputFragment) {
    val viewModel = fragment.viewModel
    val uiState = viewModel.uiState.collectAsState()
    val referralUrl = viewModel.referralUrl
    PromoCodeScreens.showPromoCodeContent(
        uiState = uiState.value,
        onClickSubmitButton = { viewModel.submit(it) },
        onAboutClick = referralUrl?.let { url ->
            {
                fragment.findNavController().navigate(
                    if (url.toUri().isTemplateCms) ActionPromoCodeInputToWeb(url)
                    else ActionPromoCodeInputToOutsideWeb(url)
                )
            }
        },
        onDismissSuccessDialog = { viewModel.dismissDialog() },
        onDismissErrorDialog = { viewModel.dismissDialog() },
        modifier = Modifier.fillMaxSize()
    )
}
