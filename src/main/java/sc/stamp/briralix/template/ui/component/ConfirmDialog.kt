/*
 * Shows a Material AlertDialog with a required confirm button and an optional title, body text and
 * dismiss button. Each optional string becomes a composable slot only when it is non-null, so a
 * null leaves that slot out. Back presses and outside taps go to onDismissRequest, apart from
 * either button's callback.
 */
package sc.stamp.briralix.template.ui.component

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ConfirmDialog(
    onDismissRequest: () -> Unit,
    confirmButtonText: String,
    onConfirmClicked: () -> Unit,
    modifier: Modifier = Modifier,
    title: String? = null,
    text: String? = null,
    dismissButtonText: String? = null,
    onDismissClicked: (() -> Unit)? = null
) {
    val titleContent: (@Composable () -> Unit)? = title?.let {
        {
            Text(
                text = title,
            )
        }
    }
    val textContent: (@Composable () -> Unit)? = text?.let {
        {
            Text(
                text = text,
            )
        }
    }
    // The dismiss button is only shown when it has a label
    val dismissButtonContent: @Composable (() -> Unit)? = if (dismissButtonText == null) null
    else {
        {
            // If a label is given but no handler, EmptyAction lets the button show while clicks do
            // nothing.
            TextButton(
                onClick = onDismissClicked ?: EmptyAction,
            ) {
                TextButtonContent(
                    text = dismissButtonText,
                )
            }
        }
    }
    val confirmButtonContent: @Composable () -> Unit = {
        TextButton(
            onClick = onConfirmClicked,
        ) {
            // Unlike the dismiss label, this is plain Text with no palette colour.
            Text(
                text = confirmButtonText,
            )
        }
    }
    AlertDialog(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        title = titleContent,
        text = textContent,
        confirmButton = confirmButtonContent,
        dismissButton = dismissButtonContent,
    )
}
