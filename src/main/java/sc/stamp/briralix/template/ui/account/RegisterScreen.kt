/*
 * Renders a profile registration form where the user picks a gender and a birth date and submits
 * them, with a progress indicator while loading and an error dialog on failure. RegisterContent
 * maps each UiState variant onto one RegisterForm call and decides there whether loading is shown
 * and whether error data and a real dismiss callback are passed. RegisterForm keeps its own
 * editable copy of gender and date, and the submit button hands that copy back through
 * onClickSubmitButton. Errors reach showErrorMessage only through the Error state.
 */
package sc.stamp.briralix.template.ui.account

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import java.util.Date

import app.stamps.formatDate
import app.stamps.getYear
import app.stamps.setDateParts
import app.ui.util.showDatePickerDialog
import briralix.theme.LocalDeprecatedBriralixTypography
import com.meltenex.app.R
import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.data.ErrorData
import sc.stamp.briralix.data.type.Gender
import sc.stamp.briralix.template.ui.component.FilledButton
import sc.stamp.briralix.template.ui.component.GenderSelector
import sc.stamp.briralix.template.ui.component.ProgressIndicator
import util.getErrorMessage

object RegisterScreen {

  /**
   * Every variant carries gender and date, so the form keeps showing the chosen values through
   * loading, saving, saved and error. Constructor order differs: Ready, Saving and Saved take date
   * first, while Error takes gender first.
   */
  internal sealed class UiState {
    abstract val gender: Gender?
    abstract val date: Date?

    class Empty : UiState() {
      override val gender: Gender? = null
      override val date: Date? = null
    }

    class Ready(
      override val date: Date?,
      override val gender: Gender?,
    ) : UiState()

    class Saving(
      override val date: Date?,
      override val gender: Gender?,
    ) : UiState()

    class Saved(
      override val date: Date?,
      override val gender: Gender?,
    ) : UiState()

    class Error(
      override val gender: Gender?,
      override val date: Date?,
      val error: Throwable?,
    ) : UiState()
  }

  /**
   * Empty and Saving are shown with isLoading true; Ready, Saved and Error with false. Only Error
   * passes error data and the caller's dismiss callback. Every other branch passes null and a
   * no-op lambda, so no dialog can appear there.
   */
  @Composable
  internal fun RegisterContent(
    uiState: UiState,
    onClickSubmitButton: (gender: Gender?, date: Date?) -> Unit,
    onDismissErrorDialog: () -> Unit,
    modifier: Modifier = Modifier,
  ) {
    when (uiState) {
      is UiState.Empty -> {
        RegisterForm(
          gender = null,
          date = null,
          isLoading = true,
          modifier = modifier,
          onClickSubmitButton = onClickSubmitButton,
          errorData = null,
          onDismissErrorDialog = {},
        )
      }

      is UiState.Ready -> {
        RegisterForm(
          gender = uiState.gender,
          date = uiState.date,
          isLoading = false,
          modifier = modifier,
          onClickSubmitButton = onClickSubmitButton,
          errorData = null,
          onDismissErrorDialog = {},
        )
      }

      is UiState.Saving -> {
        RegisterForm(
          gender = uiState.gender,
          date = uiState.date,
          isLoading = true,
          modifier = modifier,
          onClickSubmitButton = onClickSubmitButton,
          errorData = null,
          onDismissErrorDialog = {},
        )
      }

      is UiState.Saved -> {
        RegisterForm(
          gender = uiState.gender,
          date = uiState.date,
          isLoading = false,
          modifier = modifier,
          onClickSubmitButton = onClickSubmitButton,
          errorData = null,
          onDismissErrorDialog = {},
        )
      }

      is UiState.Error -> {
        // The Context is read only in this branch because only the error message lookup needs it.
        val context = LocalContext.current
        val error: Throwable? = uiState.error
        // An API exception's own error data is shown as is. Any other error gets a dialog with no
        // title and a message from getErrorMessage; a null error gets an empty message.
        val errorData = (error as? BriralixApiException)?.errorData
          ?: ErrorData(
            null,
            error?.let { context.getErrorMessage(it) },
            null,
            null,
          )
        RegisterForm(
          gender = uiState.gender,
          date = uiState.date,
          isLoading = false,
          modifier = modifier,
          onClickSubmitButton = onClickSubmitButton,
          errorData = errorData,
          onDismissErrorDialog = onDismissErrorDialog,
        )
      }
    }
  }

  /**
   * お客様情報の登録フォーム
   *
   * @param gender 性別
   * @param date 生年月日
   * @param isLoading ロード中かどうか
   * @param onClickSubmitButton 送信ボタンをクリックしたときの処理
   * @param errorData エラー
   * @param onDismissErrorDialog エラーダイアログを閉じたときの処理
   */
  @Composable
  internal fun RegisterForm(
    gender: Gender?,
    date: Date?,
    isLoading: Boolean,
    onClickSubmitButton: (gender: Gender?, date: Date?) -> Unit,
    errorData: ErrorData?,
    onDismissErrorDialog: () -> Unit,
    modifier: Modifier = Modifier,
  ) {
    // Because remember has no key, the copy is made when this call first composes and keeps the
    // user's edits across recompositions. New gender or date arguments are ignored while the same
    // branch stays on screen. Switching to another UiState branch composes a different
    // RegisterForm call, which starts again from the passed values.
    val selectedGender = remember { mutableStateOf(gender) }
    val selectedDate = remember { mutableStateOf(date) }

    // The Context is captured here because showDatePickerDialog is called from a click handler,
    // outside composition.
    val context: Context = LocalContext.current

    Box(
      modifier = modifier,
    ) {
      Column(
        modifier = Modifier
          .padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
      ) {
        Text(
          text = stringResource(R.string.label_profile_register_description)
        )
        Spacer(modifier = Modifier.height(20.dp))
        Text(
          text = stringResource(R.string.label_gender),
          style = LocalDeprecatedBriralixTypography.current.bodyTertiaryR
        )
        Spacer(modifier = Modifier.height(5.dp))
        GenderSelector(
          gender = selectedGender.value,
          onSelectGender = {
            selectedGender.value = it
          },
          modifier = Modifier.padding(top = 12.dp),
        )
        Spacer(modifier = Modifier.height(20.dp))
        Text(
          text = stringResource(R.string.label_birthday),
          style = LocalDeprecatedBriralixTypography.current.bodyTertiaryR
        )
        Spacer(modifier = Modifier.height(5.dp))
        // The field is disabled so no keyboard opens, and the clickable modifier opens the date
        // picker instead. onValueChange does nothing because the value only changes through the
        // picker. The color overrides make the disabled text and border look readable rather than
        // greyed out. With no date chosen it shows an empty string.
        OutlinedTextField(
          value = selectedDate.value?.let { it.formatDate("yyyy/MM/dd") } ?: "",
          onValueChange = {},
          modifier = Modifier
            .fillMaxWidth()
            .clickable(
              enabled = true,
              onClick = {
                var initialDate = selectedDate.value
                // 未選択の場合は30年前の1月1日を初期値にする
                if (initialDate == null) {
                  initialDate = Date()
                  val year = Date().getYear()

                  // This default only seeds the dialog; selectedDate changes solely in the picker
                  // callback below, so the field stays empty until a date is picked.
                  initialDate.setDateParts(
                    year = year - 30,
                    month = 0,
                    day = 1,
                  )
                }

                context.showDatePickerDialog(initialDate) { date ->
                  selectedDate.value = date
                }
              },
            ),
          enabled = false,
          singleLine = true,
          colors = TextFieldDefaults.outlinedTextFieldColors(
            disabledTextColor = LocalContentColor.current.copy(LocalContentAlpha.current),
            disabledBorderColor = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled),
          ),
        )
        Spacer(modifier = Modifier.height(20.dp))
        // Submits the current local selections as they are, including null gender or date. Nothing
        // here checks that both are chosen.
        FilledButton(
          text = stringResource(R.string.button_send),
          onClick = { onClickSubmitButton(selectedGender.value, selectedDate.value) },
          alignment = Modifier
            .fillMaxWidth()
            .height(50.dp),
        )
      }
    }
    // The form stays composed while loading; isLoading only adds the indicator and does not
    // disable the button.
    if (isLoading) {
      ProgressIndicator()
    }
    // A null detail becomes an empty body, and a null title is passed through so the dialog has no
    // title.
    if (errorData != null) {
      val title = errorData.title
      val body = errorData.detail ?: ""
      showErrorMessage(title, body, onDismissErrorDialog)
    }
  }

  /**
   * Both the OK button and an outside dismiss call onDismiss. The dialog is shown as long as
   * errorData is non-null, so it closes only when onDismiss moves the caller out of the Error
   * state.
   */
  @Composable
  private fun showErrorMessage(title: String?, body: String, onDismiss: () -> Unit) {
    AlertDialog(
      onDismissRequest = onDismiss,
      confirmButton = {
        TextButton(onClick = onDismiss) {
          // Uses the platform's own OK label instead of an app string.
          Text(text = stringResource(android.R.string.ok))
        }
      },
      title = if (title != null) {
        { Text(text = title) }
      } else {
        null
      },
      text = { Text(text = body) },
    )
  }
}
