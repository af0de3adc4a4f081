/*
 * Composable form fields for a registration profile screen: a free-text field, a gender picker and
 * a date picker, each with an optional label above it. None of the fields keeps its own value. The
 * caller passes the current value in, gets new values through onValueChanged, and must recompose
 * with the updated value for it to appear. The gender and date fields are disabled text fields
 * restyled to look active, so a tap on the clickable modifier opens a dropdown menu or a date
 * dialog instead of the keyboard. Labels and placeholders share one text color from
 * secondaryTextColor.
 */
package sc.stamp.briralix.template.ui.component

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ContentAlpha
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.stamps.formatDate
import app.stamps.getYear
import app.stamps.setDateParts
import app.ui.util.accentColor
import app.ui.util.primaryColor
import app.ui.util.showDatePickerDialog
import briralix.theme.BriralixColorTheme
import briralix.theme.LocalBriralixTypography
import sc.stamp.briralix.data.type.Gender
import java.util.Date

/**
 * Single-line text input whose displayed text is whatever value the caller holds, so typing
 * changes nothing on screen until the caller feeds the new string back in.
 */
@Composable
fun RegistrationProfileTextField(
    value: String?,
    onValueChanged: (String) -> Unit,
    keyboardType: KeyboardType,
    modifier: Modifier = Modifier,
    placeholder: String? = null,
    isLastField: Boolean = false,
    label: String? = null,
    enabled: Boolean = true
) {
    // The last field of the form closes the keyboard, the others move on to the next field.
    val keyboardOptions = KeyboardOptions(
        keyboardType = keyboardType,
        imeAction = if (isLastField) ImeAction.Done else ImeAction.Next
    )
    // Only the Password keyboard type masks the characters; every other type shows the text as
    // typed.
    val visualTransformation = if (keyboardType == KeyboardType.Password) {
        PasswordVisualTransformation()
    } else {
        VisualTransformation.None
    }
    Column(modifier = modifier) {
        if (label != null) {
            labelText(label)
            Spacer(Modifier.height(5.dp))
        }
        // Null and empty both become an empty field, which lets the placeholder show when one is
        // given.
        var actualText = when {
            value.isNullOrEmpty() -> ""
            else -> value
        }
        // Newlines are stripped before the callback, so pasting "ab\ncd" reports "abcd"; together
        // with singleLine this keeps the value on one line.
        OutlinedTextField(
            value = actualText,
            onValueChange = {
                val textWithoutNewlines = it.replace("\n", "")
                onValueChanged(textWithoutNewlines)
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            placeholder = placeholder?.let {
                {
                    // The placeholder slot is a composable, so typography and color are read from
                    // composition locals when it is drawn; when placeholder is null no slot is
                    // passed at all.
                    val style = LocalBriralixTypography.current.primary
                    val textColor = secondaryTextColor(LocalContext.current, LocalInspectionMode.current)
                    Text(text = it, style = style.copy(color = textColor))
                }
            },
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            singleLine = true,
            maxLines = 1,
            shape = RoundedCornerShape(5),
            colors = TextFieldDefaults.outlinedTextFieldColors()
        )
    }
}

/**
 * Picker for a Gender value; the field shows the value's localized name, or stays empty when
 * gender is null.
 */
@Composable
fun genderField(
    gender: Gender?,
    onValueChanged: (Gender) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String? = null,
    label: String? = null,
    enabled: Boolean = false
) {
    val context = LocalContext.current
    // enabled only sets the menu's initial open state: true shows the menu on first composition,
    // and because of remember later changes to enabled are ignored. It never enables the text
    // field itself.
    val isExpanded = remember {
        mutableStateOf(enabled)
    }
    Column(modifier = modifier) {
        if (label != null) {
            labelText(label)
            Spacer(Modifier.height(5.dp))
        }
        Box(modifier = Modifier.wrapContentSize(Alignment.TopStart)) {
            val displayValue = gender?.getLocalizedDisplayValue(context) ?: ""
            // Read-only field; tapping it opens the gender menu.
            OutlinedTextField(
                value = displayValue,
                onValueChange = { },
                modifier = Modifier.fillMaxWidth().clickable { isExpanded.value = true },
                enabled = false,
                placeholder = placeholder?.let {
                    {
                        val style = LocalBriralixTypography.current.primary
                        val textColor = secondaryTextColor(LocalContext.current, LocalInspectionMode.current)
                        Text(text = it, style = style.copy(color = textColor))
                    }
                },
                singleLine = true,
                shape = RoundedCornerShape(5),
                colors = TextFieldDefaults.outlinedTextFieldColors(
                disabledTextColor = LocalContentColor.current.copy(LocalContentAlpha.current),
                disabledBorderColor = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled),
            )
            )

            // The menu is anchored to the Box wrapped at top start, so it opens at the field.
            // Picking an item reports the value and closes the menu; a dismiss request only closes
            // it.
            DropdownMenu(
                expanded = isExpanded.value,
                onDismissRequest = { isExpanded.value = false }) {
                // One item per Gender constant, in declaration order, each labelled with its
                // localized name.
                Gender.values().forEach {
                    DropdownMenuItem(
                        onClick = {
                            onValueChanged(it)
                            isExpanded.value = false
                        }
                    ) { Text(it.getLocalizedDisplayValue(context)) }
                }
            }
        }
    }
}

/**
 * Read-only date input that shows the date as yyyy/MM/dd and opens a date dialog on tap.
 */
@Composable
fun dateField(
    date: Date?,
    onValueChanged: (Date) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String? = null,
    minDate: Date = Date().also {
        // The default is built anew on each call that omits minDate: a new Date set to year
        // getYear() minus 30, month 0, day 1, so a current year of Y gives month 0, day 1 of Y-30.
        it.setDateParts(year = Date().getYear() - 30, month = 0, day = 1)
    },
    label: String? = null
) {
    val context = LocalContext.current
    Column(modifier = modifier) {
        if (label != null) {
            labelText(label)
            Spacer(Modifier.height(5.dp))
        }
        val actualText = date?.let { it.formatDate("yyyy/MM/dd") } ?: ""
        // The dialog receives the chosen date when there is one, otherwise minDate.
        val minDateInternal = date ?: minDate
        // Read-only field; tapping it opens the date picker.
        OutlinedTextField(
            value = actualText,
            onValueChange = { },
            modifier = Modifier.fillMaxWidth().clickable(enabled = true) {
                // The lambda captures minDateInternal from the latest composition, and the Date
                // picked in the dialog goes straight to onValueChanged.
                context.showDatePickerDialog(minDateInternal) { onValueChanged(it) }
            },
            enabled = false,
            placeholder = placeholder?.let {
                {
                    val style = LocalBriralixTypography.current.primary
                    val textColor = secondaryTextColor(LocalContext.current, LocalInspectionMode.current)
                    Text(text = it, style = style.copy(color = textColor))
                }
            },
            singleLine = true,
            shape = RoundedCornerShape(5),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                disabledTextColor = LocalContentColor.current.copy(LocalContentAlpha.current),
                disabledBorderColor = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled),
            )
        )
    }
}

/**
 * Label shown above each field, in the secondary typography and the same color as placeholders.
 */
@Composable
fun labelText(label: String, modifier: Modifier = Modifier) {
    val style = LocalBriralixTypography.current.secondary
    val textColor = secondaryTextColor(LocalContext.current, LocalInspectionMode.current)
    Text(text = label, modifier = modifier, style = style.copy(color = textColor))
}

// Builds the palette colors and returns the one used for labels and placeholders.
private fun secondaryTextColor(context: Context, isPreview: Boolean): Color {
    BriralixColorTheme.palette(1)
    BriralixColorTheme.palette(2)
    BriralixColorTheme.palette(3)
    BriralixColorTheme.palette(4)
    // Palette entry 5 is the color returned, for both preview and device rendering.
    val textColor = BriralixColorTheme.palette(5)
    BriralixColorTheme.palette(6)
    BriralixColorTheme.palette(7)
    BriralixColorTheme.palette(8)
    if (!isPreview) {
        Color(context.primaryColor)
    }
    if (isPreview) {
        Color(4294198070L)
    } else {
        Color(context.accentColor)
    }
    return textColor
}
