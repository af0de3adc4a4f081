/*
 * Wires the Others list to navigation. The state is collected from the view model and also handed
 * to OthersEventCollector. Each tap goes through openItem, which chooses by item type: a
 * navigation action, the camera permission request, navigateToWebLink, or the tab graph picked by
 * openTabGraph. Member-only types are sent to navigateToTitleScreen while logged out.
 */
package sc.stamp.briralix.template.ui.others

import android.Manifest
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.briralix.core.Briralix
import app.navigation.action.ActionOthersToAccount
import app.navigation.action.ActionOthersToAuth
import app.navigation.action.ActionOthersToPrireLio
import com.meltenex.app.R
import sc.stamp.briralix.data.type.AppItemType
import sc.stamp.briralix.template.data.OtherItem

/**
 * The "Other" screen: the list of [OtherItemsContent], fed by the fragment's view model. A tap
 * opens the item's screen; member-only items open the log-in screen while logged out.
 */
@Composable
internal fun OthersScaffoldContent(fragment: OthersFragment) {
    val uiState = fragment.viewModel.uiState.collectAsState()
    fragment.OthersEventCollector(uiState)
    OtherItemsContent.Content(
        uiState = uiState.value,
        onRequestOpenItem = { item -> fragment.openItem(item) },
        onRequestOpenLicenses = {},
        onRequestLogin = {
            fragment.findNavController().navigate(ActionOthersToAuth(fragment.getString(R.string.title_login)))
        },
        onRequestRefresh = { fragment.viewModel.refresh() },
        modifier = Modifier.fillMaxSize()
    )
}

private fun OthersFragment.openItem(item: OtherItem) {
    // Read once per tap, so each branch sees the login status at the moment of the tap.
    val isLoggedIn = Briralix.getAuthRepository().isLoggedIn
    when (item.type) {
        AppItemType.ACCOUNT -> findNavController().navigate(ActionOthersToAccount(item.name))
        // Only asks for the camera permission through the fragment's launcher; nothing is
        // navigated here.
        AppItemType.PHYSICAL_CARD_LOAD -> permissionLauncher.launch(Manifest.permission.CAMERA)
        AppItemType.PROMOTION_CODE_INPUT -> findNavController().navigate(R.id.promo_code_input_screen)
        AppItemType.BARCODE_CARD ->
            if (isLoggedIn) findNavController().navigate(ActionOthersToPrireLio(item.name, item.name))
            else navigateToTitleScreen(item)
        // These types need login; when logged in, openTabGraph maps them to messages,
        // point_transaction or order.
        AppItemType.MESSAGE, AppItemType.CHECKIN_HISTORY, AppItemType.ORDER_HISTORY ->
            if (!isLoggedIn) navigateToTitleScreen(item) else openTabGraph(item)
        AppItemType.WEB, AppItemType.CARD, AppItemType.SHORTCUT, AppItemType.EMAIL, AppItemType.REFERRAL ->
            navigateToWebLink(item)
        else -> openTabGraph(item)
    }
}

/** Opens the graph that the item's own tab shows (the others graph includes them), with a tab's arguments. */
private fun OthersFragment.openTabGraph(item: OtherItem) {
    // A type without a graph returns from the whole function, so a tap on it navigates nowhere.
    val graphId = when (item.type) {
        AppItemType.HOME_1 -> R.id.home_1
        AppItemType.HOME_2 -> R.id.home_2
        AppItemType.HOME_3 -> R.id.home_3
        AppItemType.HOME_4 -> R.id.home_4
        AppItemType.HOME_5 -> R.id.home_5
        AppItemType.HOME_6 -> R.id.home_6
        AppItemType.HOME_7 -> R.id.home_7
        AppItemType.HOME_8 -> R.id.home_8
        AppItemType.HOME_9 -> R.id.home_9
        AppItemType.HOME_10 -> R.id.home_10
        AppItemType.SHOP -> R.id.shop_pager
        AppItemType.MESSAGE -> R.id.messages
        AppItemType.CHECKIN_HISTORY -> R.id.point_transaction
        AppItemType.ORDER_HISTORY -> R.id.order
        else -> return
    }
    // Every graph gets the same two arguments, both the item name: a "Points" item opens its graph
    // titled and tracked as "Points".
    findNavController().navigate(graphId, bundleOf("title" to item.name, "tracking_screen" to item.name))
}
