/*
 * Renders a scrollable point card screen in Jetpack Compose from a Data<PointCard> value: the card
 * component, a current-rank row, a point balance row, a rank-up progress box, an optional expiry
 * line and a history button. drawUiState is the entry point; it maps each CardState either to a
 * centred loading indicator or to drawPointCard, and passes the caller's callbacks through only in
 * the Success state. Inside drawPointCard, two remembered flags are set when the rank or point row
 * is tapped and open drawDescriptionDialog, which clears its flag again on dismiss. The bordered
 * box, info icon and right-aligned amount rows are small shared layout helpers.
 */
package app.prirelio

import android.graphics.Color
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import bg.BarcodeFormatter.formatPrice as formatNumber
import briralix.theme.LocalBriralixTypography
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.meltenex.app.R
import app.ui.util.primaryColor
import app.ui.util.accentColor
import briralix.theme.BriralixColorTheme
import app.stamps.formatDate
import sc.stamp.briralix.data.PointCard
import sc.stamp.briralix.data.base.Data
import sc.stamp.briralix.template.ui.component.PointCard as PointCardComponent
import sc.stamp.briralix.template.ui.component.OutlinedButton

/**
 * Holds no state of its own; the only UI state is the two remembered flags inside drawPointCard,
 * plus whatever CardState the caller passes in.
 */
object PointCardScreen {

    /**
     * Lays out one point card from data.attributes. The two default-visible parameters only seed
     * the dialog flags, so a dialog can start open, for example in a preview. onClickCopyButton
     * goes straight to the card component. onClickConfirmPointHistoryButton is called by the
     * history button.
     */
    @Composable
    fun drawPointCard(
        data: Data<PointCard>,
        onClickCopyButton: (String) -> Unit,
        onClickConfirmPointHistoryButton: () -> Unit,
        isRankDescriptionDefaultVisible: Boolean = false,
        isPointDescriptionDefaultVisible: Boolean = false,
        modifier: Modifier = Modifier
    ) {
        // remember has no keys, so the default flags are read only on the first composition.
        // Passing a different default on a later recomposition does not reopen or close a dialog.
        val isRankDescriptionVisible = remember { mutableStateOf(isRankDescriptionDefaultVisible) }
        val isPointDescriptionVisible = remember { mutableStateOf(isPointDescriptionDefaultVisible) }
        val point = data.attributes

        // The scroll state keeps the whole stack reachable on small screens, since the rank box
        // can add up to three requirement rows.
        Column(modifier = modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            Spacer(Modifier.size(24.dp))
            PointCardComponent(point, onClickCopyButton, Modifier.padding(horizontal = 40.dp))
            // A Spacer has no content, so its top padding alone makes it a 27dp gap.
            Spacer(Modifier.padding(top = 27.dp))
            Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                // isRankVisible gates both this current-rank row and the rank-up box further down;
                // the point row and the history button are always shown.
                if (point.isRankVisible) {
                    drawBorderedBox(
                        Modifier.clickable {
                            // A tap opens the rank dialog only when the rank and its description
                            // are non-null; otherwise the click changes nothing.
                            if (point.rank?.description != null) {
                                isRankDescriptionVisible.value = true
                            }
                        }
                    ) {
                        Row(
                            modifier = Modifier.padding(horizontal = 15.dp, vertical = 16.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = stringResource(id = R.string.label_current_rank),
                                style = LocalBriralixTypography.current.secondary
                            )
                            Spacer(Modifier.size(5.dp))
                            drawInfoIcon()
                            Spacer(Modifier.weight(1f))
                            // The rank icon is loaded asynchronously from the rank's iconUrl into
                            // a fixed 18dp slot, so the row height does not change when the image
                            // arrives.
                            AsyncImage(
                                model = ImageRequest.Builder(LocalContext.current)
                                    .data(point.rank?.iconUrl)
                                    .build(),
                                contentDescription = null,
                                modifier = Modifier.size(18.dp)
                            )
                            Spacer(Modifier.size(4.dp))
                            // A missing rank name shows as empty text, unlike the later rank
                            // fields, which fall back to "-".
                            val rankName = point.rank?.name ?: ""
                            // Falls back to black when the rank colour is missing or cannot be parsed
                            val rankColor = point.rank?.color?.let { color ->
                                try {
                                    // A valid string such as "#336699" parses to an ARGB int and
                                    // is wrapped as a Compose colour. A string such as "bad"
                                    // throws, becomes null and takes the black fallback.
                                    Color.parseColor(color)
                                } catch (e: IllegalArgumentException) {
                                    null
                                }
                            }?.let { ComposeColor(it) } ?: ComposeColor.Black
                            Text(
                                text = rankName,
                                color = rankColor,
                                style = LocalBriralixTypography.current.primaryBold
                            )
                        }
                    }
                    Spacer(Modifier.size(15.dp))
                }

                drawBorderedBox(
                    Modifier.clickable {
                        // pointDescription is used without a null check. An empty string makes the
                        // tap a no-op, so an empty dialog never opens from a tap.
                        if (point.pointDescription.isNotEmpty()) {
                            isPointDescriptionVisible.value = true
                        }
                    }
                ) {
                    Row(
                        modifier = Modifier.padding(horizontal = 15.dp, vertical = 16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(id = R.string.label_point),
                            style = LocalBriralixTypography.current.secondary
                        )
                        Spacer(Modifier.size(5.dp))
                        drawInfoIcon()
                        Spacer(Modifier.weight(1f))
                        // The balance is shown with plain toString, not through formatNumber like
                        // the rank-up amounts.
                        Text(
                            text = point.point.toString(),
                            style = LocalBriralixTypography.current.primaryBold
                        )
                        Text(
                            text = stringResource(id = R.string.point_suffix),
                            modifier = Modifier.padding(start = 5.dp),
                            style = LocalBriralixTypography.current.quaternary
                        )
                    }
                }
                Spacer(Modifier.size(15.dp))

                if (point.isRankVisible) {
                    drawBorderedBox {
                        Column(modifier = Modifier.padding(horizontal = 15.dp, vertical = 16.dp)) {
                            // The comparison with true treats a null rank as not top rank. The
                            // else branch then runs, and each of its fields shows "-".
                            if (point.rank?.isReachToTopRank == true) {
                                Text(
                                    text = stringResource(id = R.string.message_highest_rank),
                                    style = LocalBriralixTypography.current.secondary
                                )
                            } else {
                                Row {
                                    // When there is no rankupExpiresAt, "-" is substituted as the
                                    // format argument of label_next_rank_suffix instead of a date
                                    // formatted as "yyyy.MM.dd".
                                    val rankupExpiresAt = point.rank?.rankupExpiresAt
                                        ?.formatDate("yyyy.MM.dd") ?: "-"
                                    Text(
                                        text = stringResource(id = R.string.label_next_rank_suffix, rankupExpiresAt),
                                        style = LocalBriralixTypography.current.secondary
                                    )
                                    Spacer(Modifier.weight(1f))
                                    Text(
                                        text = point.rank?.newRank ?: "-",
                                        style = LocalBriralixTypography.current.secondary
                                    )
                                }
                                Spacer(Modifier.size(10.dp))
                                Row {
                                    Text(
                                        text = stringResource(id = R.string.label_next_rank),
                                        style = LocalBriralixTypography.current.secondary
                                    )
                                    Spacer(Modifier.weight(1f))
                                    Text(
                                        text = point.rank?.newNextRank ?: "-",
                                        style = LocalBriralixTypography.current.secondaryBold
                                    )
                                }
                                Spacer(Modifier.size(10.dp))
                                // Each requirement row has its own display flag, and a false or
                                // null flag hides that row. A true flag with a null amount still
                                // shows the row, with "-" as the amount.
                                if (point.rank?.isDisplayNecessaryPointsToRankup == true) {
                                    drawPointHeader(
                                        stringResource(id = R.string.label_necessary_points_to_rankup),
                                        point.rank?.necessaryPointsToRankup?.let { formatNumber(it) } ?: "-",
                                        stringResource(id = R.string.label_necessary_points_to_rankup_unit)
                                    )
                                }
                                if (point.rank?.isDisplayNecessaryPurchasedAmountToRankup == true) {
                                    drawPointHeader(
                                        stringResource(id = R.string.label_necessary_purchase_amount_to_rankup),
                                        point.rank?.necessaryPurchasedAmountToRankup?.let { formatNumber(it) } ?: "-",
                                        stringResource(id = R.string.label_necessary_purchase_amount_to_rankup_unit)
                                    )
                                }
                                if (point.rank?.isDisplayNecessaryVisitedCountToRankup == true) {
                                    drawPointHeader(
                                        stringResource(id = R.string.label_necessary_visited_count_to_rankup),
                                        point.rank?.necessaryVisitedCountToRankup?.let { formatNumber(it) } ?: "-",
                                        stringResource(id = R.string.label_necessary_visited_count_to_rankup_unit)
                                    )
                                }
                            }
                        }
                    }
                    Spacer(Modifier.size(15.dp))
                }

                // 만료일
                val expiresAt = point.expiresAt
                // When expiresAt is null, the expiry text is left out entirely, but the 15dp
                // spacer after this block is still drawn.
                if (expiresAt != null) {
                    // The date is appended directly after the label text, and no separator is
                    // added here.
                    val expiredDescription =
                        stringResource(id = R.string.label_card_point_expired_at) + expiresAt.formatDate("yyyy.MM.dd")
                    val context = LocalContext.current
                    val isInspectionMode = LocalInspectionMode.current
                    // Only the first of these colours is used for the text
                    val textColor = BriralixColorTheme.palette(1)
                    BriralixColorTheme.palette(2)
                    BriralixColorTheme.palette(3)
                    BriralixColorTheme.palette(4)
                    BriralixColorTheme.palette(5)
                    BriralixColorTheme.palette(6)
                    BriralixColorTheme.palette(7)
                    BriralixColorTheme.palette(8)
                    if (!isInspectionMode) {
                        ComposeColor(context.accentColor)
                    }
                    if (isInspectionMode) {
                        ComposeColor(0xFFF44336)
                    } else {
                        ComposeColor(context.primaryColor)
                    }
                    // The text is bold, 10sp, centred across the full width, and coloured with the
                    // first palette colour.
                    Text(
                        text = expiredDescription,
                        modifier = Modifier.fillMaxWidth(),
                        color = textColor,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                }
                Spacer(Modifier.size(15.dp))

                // The button text is resolved in composable scope before the call, because
                // stringResource can only be called from a composable.
                val pointHistoryButtonText = stringResource(id = R.string.button_point_card_history)
                // heightIn keeps the button at least 42dp tall while letting it grow if the text
                // wraps.
                OutlinedButton(
                    pointHistoryButtonText,
                    { onClickConfirmPointHistoryButton() },
                    Modifier.fillMaxWidth().heightIn(min = 42.dp)
                )
                Spacer(Modifier.size(0.dp, 30.dp))
            }
        }

        // The dialogs are composed after the scrolling Column, so they do not depend on the scroll
        // position. The "-" fallback is shown only when the dialog was opened through the default
        // flag, because a tap requires a non-null description.
        if (isRankDescriptionVisible.value) {
            val description = point.rank?.description ?: "-"
            drawDescriptionDialog(description, { isRankDescriptionVisible.value = false })
        }

        // If both default flags are true, both dialogs are composed at the same time, and each one
        // closes only its own flag.
        if (isPointDescriptionVisible.value) {
            val description = point.pointDescription
            drawDescriptionDialog(description, { isPointDescriptionVisible.value = false })
        }
    }

    /**
     * Shows the description text with a single OK button. Both onDismissRequest (back press or an
     * outside tap) and the OK button call onDismiss, so the caller must clear its visibility flag
     * or the dialog stays on screen.
     */
    @Composable
    fun drawDescriptionDialog(
        description: String,
        onDismiss: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                val context = LocalContext.current
                val isInspectionMode = LocalInspectionMode.current
                BriralixColorTheme(context, isInspectionMode)
                if (!isInspectionMode) {
                    ComposeColor(context.accentColor)
                }
                TextButton(
                    onClick = onDismiss,
                    colors = ButtonDefaults.textButtonColors(
                        contentColor = if (isInspectionMode) {
                            // Previews use a fixed colour literal; at runtime, the button text
                            // takes the context's primaryColor.
                            ComposeColor(0xFFF44336)
                        } else {
                            ComposeColor(context.primaryColor)
                        }
                    )
                ) {
                    // The button label comes from the platform string resource
                    // android.R.string.ok, not from the app's own resources.
                    Text(text = stringResource(id = android.R.string.ok))
                }
            },
            modifier = modifier,
            text = {
                Text(
                    text = description,
                    style = LocalBriralixTypography.current.secondary
                )
            }
        )
    }

    /**
     * Builds one right-aligned requirement row: title, amount, then unit. The weighted spacer
     * pushes everything to the end of the row. The amount sits in a fixed 50dp right-aligned slot,
     * so amounts in stacked rows line up at the same edge.
     */
    @Composable
    private fun drawPointHeader(
                         title: String,
                         primaryAmount: String,
                         pointUnitText: String) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Spacer(Modifier.weight(1f))
            Text(
                text = title,
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Right
            )
            Text(
                text = primaryAmount,
                modifier = Modifier.width(50.dp),
                textAlign = TextAlign.Right,
                style = LocalBriralixTypography.current.secondaryBold
            )
            Spacer(Modifier.size(5.dp))
            // The minimum width of 10dp keeps a gap after the amount even when the unit text is
            // short.
            Text(
                text = pointUnitText,
                modifier = Modifier.widthIn(min = 10.dp),
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }

    /**
     * Draws a 14dp info icon, tinted from a colour resource. It has a null contentDescription, so
     * accessibility services treat it as decorative.
     */
    @Composable
    private fun drawInfoIcon(modifier: Modifier = Modifier) {
        Icon(
            painter = painterResource(id = R.drawable.ic_info),
            contentDescription = null,
            modifier = modifier.size(14.dp),
            tint = colorResource(id = R.color.icon_information)
        )
    }

    /**
     * Wraps the content in a zero-elevation Card outlined by a 1dp border with 5dp rounded
     * corners. The border is chained after the caller's modifier, so a clickable passed in covers
     * the bordered area.
     */
    @Composable
    fun drawBorderedBox(modifier: Modifier = Modifier,
                         content: (@Composable () -> Unit)) {
        val borderColor = colorResource(id = R.color.card_border)
        Card(
            modifier = modifier.border(1.dp, borderColor, RoundedCornerShape(5.dp)),
            elevation = 0.dp,
            content = content
        )
    }

    /**
     * Centres a progress spinner in a box that fills the available space. It chooses its colour
     * the same way as the dialog button: a fixed literal in inspection mode, otherwise the
     * context's primaryColor.
     */
    @Composable
    fun drawLoadingIndicator(
                                  modifier: Modifier = Modifier) {
        Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            val context = LocalContext.current
            val isInspectionMode = LocalInspectionMode.current
            BriralixColorTheme(context, isInspectionMode)
            if (!isInspectionMode) {
                ComposeColor(context.accentColor)
            }
            CircularProgressIndicator(
                color = if (isInspectionMode) {
                    ComposeColor(0xFFF44336)
                } else {
                    ComposeColor(context.primaryColor)
                }
            )
        }
    }

    /**
     * Chooses what to draw for each CardState. Idle, and Loading without earlier data, show the
     * spinner. Success shows the card with live callbacks. Any state not matched by the branches
     * draws nothing.
     */
    @Composable
    fun drawUiState(uiState: CardState,
                    onClickCopyButton: (String) -> Unit,
                    onClickConfirmPointHistoryButton: () -> Unit,
                    modifier: Modifier = Modifier) {
        when (uiState) {
            is CardState.Idle -> {
                drawLoadingIndicator(modifier)
            }
            is CardState.Loading -> {
                // A Loading state that still carries earlier data keeps showing that card. Its
                // copy and history callbacks are no-ops, so taps do nothing until the load
                // finishes.
                val oldPoint = uiState.data
                if (oldPoint == null) {
                    drawLoadingIndicator(modifier)
                } else {
                    drawPointCard(
                        data = oldPoint,
                        onClickCopyButton = {},
                        onClickConfirmPointHistoryButton = {},
                        modifier = modifier
                    )
                }
            }
            is CardState.Success -> {
                drawPointCard(
                    data = uiState.data,
                    onClickCopyButton = onClickCopyButton,
                    onClickConfirmPointHistoryButton = { onClickConfirmPointHistoryButton() },
                    modifier = modifier
                )
            }
            is CardState.Error -> {
                // An Error state still renders the card from its data. As with Loading, the copy
                // and history actions are replaced with no-ops.
                drawPointCard(
                    data = uiState.data,
                    onClickCopyButton = {},
                    onClickConfirmPointHistoryButton = {},
                    modifier = modifier
                )
            }
            else -> {}
        }
    }
}
