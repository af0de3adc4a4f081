/*
 * Renders a list screen driven by a single UiState value. Content switches on that state and shows
 * a spinner, the item list or an error message with a retry button. The four list-bearing states
 * implement Snapshot, so one OtherItemList call serves each of them; only LoadingItems replaces
 * the callbacks with no-ops. OtherItemList puts up to three fixed entries, chosen by flags, ahead
 * of the supplied items, draws every entry through OtherItemRow and ends with the version footer.
 * Several places check inspection mode so that previews use built-in resources and colors instead
 * of theme and app configuration.
 */
package sc.stamp.briralix.template.ui.others

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.briralix.core.Briralix
import app.ui.util.accentColor
import app.ui.util.getThemeResourceId
import app.ui.util.primaryColor
import briralix.theme.LocalDeprecatedBriralixTypography
import coil.compose.AsyncImage

import com.meltenex.app.R

import sc.stamp.briralix.data.type.AppItemType
import sc.stamp.briralix.template.data.OtherItem
import sc.stamp.briralix.template.ui.component.FilledButton
import sc.stamp.briralix.template.ui.component.OutlinedButton

import util.getErrorMessage

object OtherItemsContent {

    /**
     * Closed set of screen states. Because the class is sealed, the when in Content must handle
     * every subclass, so adding a state forces a new branch there.
     */
    sealed class UiState {

        object Idle : UiState()

        /**
         * Common read-only view of the list-bearing states, letting Content and the copying
         * constructors treat them alike.
         */
        sealed interface Snapshot {
            val isIconHidden: Boolean
            val isLoggedIn: Boolean
            val isLoadPhysicalCardVisible: Boolean
            val isPromoCodeInputVisible: Boolean
            val otherItems: List<OtherItem>
        }

        data class LoadingUnreadMessages(
            override val isIconHidden: Boolean,
            override val isLoggedIn: Boolean,
            override val isLoadPhysicalCardVisible: Boolean,
            override val isPromoCodeInputVisible: Boolean,
            override val otherItems: List<OtherItem>
        ) : UiState(), Snapshot {

           /**
            * Copies every field from any Snapshot, so a loading state can be built straight from
            * the state currently shown and the same list stays on screen.
            */
           constructor(snapshot: Snapshot) : this(
               snapshot.isIconHidden,
               snapshot.isLoggedIn,
               snapshot.isLoadPhysicalCardVisible,
               snapshot.isPromoCodeInputVisible,
               snapshot.otherItems,
           )
        }

        data class LoadingItems(
            override val isIconHidden: Boolean,
            override val isLoggedIn: Boolean,
            override val isLoadPhysicalCardVisible: Boolean,
            override val isPromoCodeInputVisible: Boolean,
            override val otherItems: List<OtherItem>
        ) : UiState(), Snapshot {

            /**
             * Same field-by-field copy as in LoadingUnreadMessages, so the list shown before
             * loading is kept while items load.
             */
            constructor(snapshot: Snapshot) : this(
                snapshot.isIconHidden,
                snapshot.isLoggedIn,
                snapshot.isLoadPhysicalCardVisible,
                snapshot.isPromoCodeInputVisible,
                snapshot.otherItems,
            )
        }

        /**
         * Holds the same fields as Loaded, and Content renders it exactly like Loaded, with all
         * callbacks live.
         */
        data class LoadedItems(
            override val isIconHidden: Boolean,

            override val isLoggedIn: Boolean,
            override val isLoadPhysicalCardVisible: Boolean,
            override val isPromoCodeInputVisible: Boolean,
            override val otherItems: List<OtherItem>
        ) : UiState(), Snapshot

        data class Loaded(
            override val isIconHidden: Boolean,
            override val isLoggedIn: Boolean,
            override val isLoadPhysicalCardVisible: Boolean,
            override val isPromoCodeInputVisible: Boolean,
            override val otherItems: List<OtherItem>
        ) : UiState(), Snapshot

        /**
         * The only state without list data; Content turns the Throwable into a message for
         * ErrorContent.
         */
        data class Error(val error: Throwable) : UiState()
    }

    @Composable
    fun Content(
        uiState: UiState,
        onRequestOpenItem: (OtherItem) -> Unit,
        onRequestOpenLicenses: () -> Unit,
        onRequestLogin: () -> Unit,
        onRequestRefresh: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        // Exhaustive over the sealed UiState, so no else branch is needed.
        when (uiState) {
            is UiState.Idle -> {
                // Before any data exists, only the spinner is shown.
                LoadingIndicator(modifier = modifier)
            }

            is UiState.LoadingUnreadMessages -> {
                // Unlike LoadingItems, this loading state keeps every callback, so the list stays
                // usable while unread messages are fetched.
                OtherItemList(
                    iconHidden = uiState.isIconHidden,
                    loggedIn = uiState.isLoggedIn,
                    physicalCard = uiState.isLoadPhysicalCardVisible,
                    promoCodeInput = uiState.isPromoCodeInputVisible,
                    otherItems = uiState.otherItems,
                    onRequestOpenItem = onRequestOpenItem,
                    onRequestOpenLicenses = onRequestOpenLicenses,
                    onRequestLogin = onRequestLogin,
                    modifier = modifier
                )
            }

            is UiState.LoadingItems -> {
                // Items are not interactive while they are loading
                OtherItemList(
                    iconHidden = uiState.isIconHidden,
                    loggedIn = uiState.isLoggedIn,
                    physicalCard = uiState.isLoadPhysicalCardVisible,
                    promoCodeInput = uiState.isPromoCodeInputVisible,
                    otherItems = uiState.otherItems,
                    onRequestOpenItem = {},
                    onRequestOpenLicenses = {},
                    onRequestLogin = {},
                    modifier = modifier
                )
            }

            is UiState.LoadedItems -> {
                OtherItemList(
                    iconHidden = uiState.isIconHidden,
                    loggedIn = uiState.isLoggedIn,
                    physicalCard = uiState.isLoadPhysicalCardVisible,
                    promoCodeInput = uiState.isPromoCodeInputVisible,
                    otherItems = uiState.otherItems,
                    onRequestOpenItem = onRequestOpenItem,
                    onRequestOpenLicenses = onRequestOpenLicenses,
                    onRequestLogin = onRequestLogin,
                    modifier = modifier
                )
            }

            is UiState.Loaded -> {
                OtherItemList(
                    iconHidden = uiState.isIconHidden,
                    loggedIn = uiState.isLoggedIn,
                    physicalCard = uiState.isLoadPhysicalCardVisible,
                    promoCodeInput = uiState.isPromoCodeInputVisible,
                    otherItems = uiState.otherItems,
                    onRequestOpenItem = onRequestOpenItem,
                    onRequestOpenLicenses = onRequestOpenLicenses,
                    onRequestLogin = onRequestLogin,
                    modifier = modifier
                )
            }

            is UiState.Error -> {
                // The message is resolved through the current Context each time this branch
                // recomposes.
                val errorMessage = LocalContext.current.getErrorMessage(uiState.error)
                ErrorContent(
                    errorMessage = errorMessage,
                    onRequestRefresh = onRequestRefresh,
                    modifier = modifier
                )
            }
        }
    }

    /**
     * Centers a progress spinner inside whatever bounds the caller's modifier gives; outside
     * previews its color is the context's accent color.
     */
    @Composable
    fun LoadingIndicator(modifier: Modifier = Modifier) {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.Center
        ) {
            val context = LocalContext.current
            val isInspectionMode = LocalInspectionMode.current
            // Previews use a fixed color instead of the theme's
            CircularProgressIndicator(
                color = if (isInspectionMode) Color(0xFFF44336) else Color(context.accentColor)
            )
        }
    }

    /**
     * Builds the displayed list and overlays a login button when the user is logged out. The flags
     * decide which fixed entries are added, and iconHidden is passed to every row.
     */
    @Composable
    fun OtherItemList(
        iconHidden: Boolean,
        loggedIn: Boolean,
        physicalCard: Boolean,
        promoCodeInput: Boolean,
        otherItems: List<OtherItem>,
        onRequestOpenItem: (OtherItem) -> Unit,
        onRequestOpenLicenses: () -> Unit,
        onRequestLogin: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        // Order is account, physical card load, promo code input, then otherItems. Example:
        // loggedIn true, physicalCard false, promoCodeInput true and three otherItems give five
        // rows, account first, then promo code input, then the three items, followed by the
        // footer.
        val items: List<OtherItem> = mutableListOf<OtherItem>().apply {
            // Account, physical card load and promo code input
            // entries come before the other items
            if (loggedIn) {
                // Built in place with empty strings and zero for the fields the list does not
                // fill. Previews use a built-in platform drawable for the icon; otherwise the icon
                // id is resolved from a theme attribute.
                val accountItem = OtherItem(
                    "",
                    stringResource(id = R.string.title_account),
                    if (LocalInspectionMode.current) {
                        android.R.drawable.ic_secure
                    } else {
                        getThemeResourceId(
                            context = LocalContext.current,
                            attr = R.attr.accountIcon
                        )
                    },
                    AppItemType.ACCOUNT,
                    "",
                    0
                )
                // Added only when loggedIn is true, so a logged-out user never sees the account
                // entry.
                add(accountItem)
            }
            if (physicalCard) {
                // Built like the account entry but with its own title, theme attribute and
                // AppItemType.
                val physicalCardItem = OtherItem(
                    "",
                    stringResource(id = R.string.title_physical_card_load),
                    if (LocalInspectionMode.current) {
                        android.R.drawable.ic_secure
                    } else {
                        getThemeResourceId(
                            context = LocalContext.current,
                            attr = R.attr.physicalCardLoadIcon
                        )
                    },
                    AppItemType.PHYSICAL_CARD_LOAD,
                    "",
                    0
                )
                add(physicalCardItem)
            }
            if (promoCodeInput) {
                // Built the same way, typed as PROMOTION_CODE_INPUT.
                val promoCodeInputItem = OtherItem(
                    "",
                    stringResource(id = R.string.title_promo_code_input),
                    if (LocalInspectionMode.current) {
                        android.R.drawable.ic_secure
                    } else {
                        getThemeResourceId(
                            context = LocalContext.current,
                            attr = R.attr.promoCodeInputIcon
                        )
                    },
                    AppItemType.PROMOTION_CODE_INPUT,
                    "",
                    0
                )
                add(promoCodeInputItem)
            }
            // Supplied items always follow the fixed entries and keep their own order.
            addAll(otherItems)
        }.toList()
        Box(modifier = modifier) {
            // Items have no keys, so rows are identified by position.
            LazyColumn {
                items(
                    items = items,
                ) { item: OtherItem ->
                    OtherItemRow(
                        otherItem = item,
                        iconHidden = iconHidden,
                        modifier = Modifier.clickable {
                            // Fixed entries reach the same callback as supplied items; the caller
                            // tells them apart by their AppItemType.
                            onRequestOpenItem(item)
                        }
                    )
                }
                // Footer is a single extra item after every row, so it scrolls with the list.
                item {
                    VersionFooterContent(
                        modifier = Modifier,
                        onRequestOpenLicenses = onRequestOpenLicenses
                    )
                }
            }

            // Drawn after the LazyColumn inside the Box, so the button sits on top of the list's
            // bottom edge.
            if (!loggedIn) {
                Box(
                    modifier = Modifier
                        .padding(all = 16.dp)
                        .align(Alignment.BottomCenter)
                ) {
                    OutlinedButton(
                        text = stringResource(id = R.string.title_login),
                        onClick = onRequestLogin
                    )
                }
            }
        }
    }

    /**
     * Last row of the list: the link to the open-source licences and the app's version.
     */
    @Composable
    fun VersionFooterContent(
        modifier: Modifier = Modifier,
        onRequestOpenLicenses: () -> Unit
    ) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 18.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val textStyle = LocalDeprecatedBriralixTypography.current.captionR
            Text(
                text = stringResource(id = R.string.title_licenses),
                modifier = Modifier.clickable { onRequestOpenLicenses() },
                style = textStyle,
                textDecoration = TextDecoration.Underline
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Previews have no app configuration, so a fixed version is shown there.
            val version = if (LocalInspectionMode.current) "0.0.0" else Briralix.getConfig().appVersion
            Text(
                text = stringResource(id = R.string.format_app_version, version),
                style = textStyle
            )
        }
    }

    /**
     * One list row: an optional 14dp icon, the single-line name and an optional count badge, laid
     * out left to right and centered vertically.
     */
    @Composable
    fun OtherItemRow(
        otherItem: OtherItem,
        iconHidden: Boolean,
        modifier: Modifier = Modifier
    ) {
        Row(
            modifier = modifier
                .padding(
                    horizontal = 20.dp,
                    vertical = 18.dp
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // When icons are hidden, neither the icon nor its 10dp gap is drawn, so names line up
            // with the left padding.
            if (!iconHidden) {
                val iconUrl = otherItem.iconUrl
                // A remote icon is loaded asynchronously by Coil with no placeholder, so the slot
                // stays empty until the image arrives.
                if (iconUrl != null) {
                    val placeholder: Painter? = null
                    AsyncImage(
                        model = iconUrl,
                        contentDescription = null,
                        modifier = Modifier
                            .size(14.dp),
                        placeholder = placeholder
                    )
                }
                // Checked independently of iconUrl, so an item with both set draws both images.
                val iconResId = otherItem.iconResId
                if (iconResId != null) {
                    Image(
                        painter = painterResource(id = iconResId),
                        contentDescription = null,
                        modifier = Modifier
                            .size(14.dp)
                    )
                }
                Spacer(modifier = Modifier.width(10.dp))
            }
            val name = otherItem.name
            val textStyle = LocalDeprecatedBriralixTypography.current.titleTertiaryR
            val context = LocalContext.current
            val isInspectionMode = LocalInspectionMode.current
            // Previews use a fixed color because the context's theme color is not read there.
            val textColor = if (isInspectionMode) Color.Cyan else Color(context.primaryColor)
            // weight with fill = false lets the name shrink to fit but never grow past its text. A
            // long name is cut with an ellipsis, and the badge then stays right after the text
            // instead of being pushed to the row's end.
            Text(
                text = name,
                modifier = Modifier
                    .weight(weight = 1f, fill = false),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = textStyle.copy(color = textColor),
            )
            // isShowBadge alone decides visibility; the badge value is only used as text.
            if (otherItem.isShowBadge) {
                Spacer(modifier = Modifier.width(10.dp))
                Box(
                    modifier = Modifier,
                    contentAlignment = Alignment.Center
                ) {
                    // Red 16dp circle painted from a solid color and clipped to a circle.
                    Image(
                        painter = ColorPainter(Color.Red),
                        contentDescription = null,
                        modifier = Modifier
                            .clip(CircleShape)
                            .size(16.dp)
                    )
                    // Drawn over the circle in the same Box. Example: a badge of 3 shows "3" in
                    // white 10sp text.
                    Text(
                        text = otherItem.badge.toString(),
                        textAlign = TextAlign.Center,
                        style = LocalTextStyle.current.copy(
                            color = Color.White,
                            fontSize = 10.sp,
                            fontFamily = FontFamily.Default
                        )
                    )
                }
            }
        }
    }

    /**
     * Centers the error message above a full-width retry button; the Column is centered vertically
     * only as far as the caller's modifier gives it height.
     */
    @Composable
    fun ErrorContent(
        errorMessage: String,
        onRequestRefresh: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        Column(
            modifier = modifier
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val textStyle = LocalDeprecatedBriralixTypography.current.base
            val context = LocalContext.current
            val isInspectionMode = LocalInspectionMode.current
            val textColor = if (isInspectionMode) Color.Cyan else Color(context.primaryColor)
            // Fills the width so that the centered text wraps within the 20dp side padding.
            Text(
                text = errorMessage,
                modifier = Modifier.fillMaxWidth(),
                style = textStyle.copy(
                    color = textColor,
                    textAlign = TextAlign.Center
                )
            )
            Spacer(modifier = Modifier.height(20.dp))
            // Retry only calls onRequestRefresh; any change of state is left to the caller.
            FilledButton(
                text = stringResource(id = R.string.button_retry),
                onClick = onRequestRefresh,
                alignment = Modifier.fillMaxWidth(),
                shape = LocalDeprecatedBriralixTypography.current.titleSecondaryB
            )
        }
    }
}
