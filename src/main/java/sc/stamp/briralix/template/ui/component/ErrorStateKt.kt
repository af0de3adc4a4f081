package sc.stamp.briralix.template.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.meltenex.app.R

import briralix.theme.BriralixColorTheme
import briralix.theme.LocalBriralixTypography
import briralix.theme.LocalDeprecatedBriralixTypography

/** Shows [message] with a retry button that calls [onRequestRefresh]. */
@Composable
fun ErrorState(
    message: String,
    onRequestRefresh: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The same 20 goes to the column's horizontal padding and to the spacer between message and
    // button.
    val spacing = 20.dp
    // The caller's modifier reaches only the column. The message, the spacer and the button each
    // start from a plain Modifier.
    Column(
        modifier = modifier.padding(horizontal = spacing),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Message style: themed text color, centered
        val context = LocalContext.current
        val inspectionMode = LocalInspectionMode.current
        val color = BriralixColorTheme(context, inspectionMode).paletteColor1
        Text(
            text = message,
            modifier = Modifier.fillMaxWidth(),
            style = LocalBriralixTypography.current.primary.copy(
                color = color,
                textAlign = TextAlign.Center,
            ),
        )
        Spacer(modifier = Modifier.height(spacing))
        FilledButton(
            text = stringResource(R.string.button_retry),
            onClick = onRequestRefresh,
            alignment = Modifier.fillMaxWidth(),
            shape = LocalDeprecatedBriralixTypography.current.titleSecondaryB,
        )
    }
}
