/*
 * Builds the Compose UI for the point-program migration screen. renderUiState picks, from a
 * UiState, either a full-size centered spinner (renderProgress) or the scrollable content
 * (renderContent). The content is one vertically scrolling column holding a title, a description,
 * sign-in and sign-up buttons, a warning, a PointCard built from the data's attributes, and a
 * bullet list split from one string resource. The caller's callbacks flow through renderUiState
 * into the buttons and the card. Outside Success they are replaced by private no-op function
 * objects. Colors come from a BriralixColorTheme constructed from the local context and inspection
 * mode at each use.
 */
package sc.stamp.briralix.template.ui.ec_migration

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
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
import briralix.theme.LocalDeprecatedBriralixTypography
import sc.stamp.briralix.data.PointCard
import sc.stamp.briralix.data.base.Data
import sc.stamp.briralix.template.ui.component.BulletText
import sc.stamp.briralix.template.ui.component.FilledButton
import sc.stamp.briralix.template.ui.component.OutlinedButton
import sc.stamp.briralix.template.ui.component.PointCard
import sc.stamp.briralix.template.ui.ec_migration.ECMigrationViewModel.UiState

object ECMigrationScreens {

    /**
     * Lays out the migration screen for a PointCard.
     */
    @Composable
    fun renderContent(
        data: Data<PointCard>,
        onClickSignUp: () -> Unit,
        onClickSignIn: () -> Unit,
        onClickCopyButton: (String) -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // An empty Modifier, so each child starts its own chain; only the outer column receives
        // the caller's modifier.
        val defaultModifier = Modifier
        val attributes = data.attributes
        val horizontalAlignment = Alignment.CenterHorizontally
        // The column takes all the space and scrolls when the content is taller.
        // rememberScrollState keeps the scroll position across recompositions.
        val columnModifier = modifier.fillMaxSize().verticalScroll(rememberScrollState())
        // Emits the layout node of the outer column.
        Column(columnModifier, horizontalAlignment = horizontalAlignment) {
            Spacer(defaultModifier.height(27.dp))
            val title = stringResource(R.string.title_new_point_program)
            val typographyLocal = LocalDeprecatedBriralixTypography
            val titleStyle = typographyLocal.current.heroB
            Text(title, defaultModifier.fillMaxWidth(), textAlign = TextAlign.Center, style = titleStyle)
            Spacer(defaultModifier.height(16.dp))
            val description = stringResource(R.string.message_new_point_program_description_1)
            val descriptionStyle = typographyLocal.current.bodyTertiaryR
            val context = LocalContext.current
            val inspectionMode = LocalInspectionMode.current
            val descriptionColor = BriralixColorTheme(context, inspectionMode).paletteColor1
            // This 30 is the side padding for the description, buttons, warning and list. It is
            // also the height of the two spacers around the warning, so changing it moves both.
            val horizontalPadding = 30f
            Text(description, defaultModifier.padding(horizontal = horizontalPadding.dp), descriptionColor, style = descriptionStyle)
            // This 20 dp gap follows the description and the second title, and sits on both sides
            // of the point card.
            val sectionSpacing = 20f
            Spacer(defaultModifier.height(sectionSpacing.dp))
            val signInText = stringResource(R.string.button_login_online_store_to_integrate_account)
            val signInModifier = defaultModifier.fillMaxWidth().padding(horizontal = horizontalPadding.dp)
            // This is only a minimum height, so both buttons can grow with long labels. The same
            // 60 is also the height of the spacer that ends the column.
            val buttonHeight = 60f
            OutlinedButton(
                signInText, onClickSignIn, signInModifier.defaultMinSize(minHeight = buttonHeight.dp)
            )
            Spacer(defaultModifier.height(15.dp))
            FilledButton(
                stringResource(R.string.button_join_new_point_program), onClickSignUp,
                defaultModifier.fillMaxWidth().padding(horizontal = horizontalPadding.dp).defaultMinSize(minHeight = buttonHeight.dp)
            )
            Spacer(defaultModifier.height(horizontalPadding.dp))
            val warning = stringResource(R.string.message_do_not_uninstall_app_without_migration)
            val fillWidthModifier = defaultModifier.fillMaxWidth()
            BulletText(
                warning, fillWidthModifier.padding(horizontal = horizontalPadding.dp), "※"
            )
            Spacer(defaultModifier.height(horizontalPadding.dp))
            val hurryTitle = stringResource(R.string.title_for_users_in_a_hurry)
            val hurryTitleStyle = typographyLocal.current.heroB
            Text(hurryTitle, defaultModifier.fillMaxWidth(), textAlign = TextAlign.Center, style = hurryTitleStyle)
            Spacer(defaultModifier.height(sectionSpacing.dp))
            // The card gets the data's attributes and the copy callback. Its 50 dp side padding
            // makes it narrower than the 30 dp elements around it.
            PointCard(
                attributes, onClickCopyButton, defaultModifier.padding(horizontal = 50.dp)
            )
            Spacer(defaultModifier.height(sectionSpacing.dp))
            val listModifier = defaultModifier.padding(horizontal = horizontalPadding.dp)
            // Emits the layout node of the inner column holding the description lines.
            Column(listModifier) {
                // Each line of the resource string becomes one BulletText. For example, "A\nB"
                // gives two bullets. An empty string still gives one empty bullet, because split
                // returns a single empty element, and a trailing newline adds an empty last
                // bullet.
                for (line in stringResource(R.string.message_new_point_program_description_2).split("\n")) {
                    BulletText(line)
                }
            }
            Spacer(defaultModifier.height(buttonHeight.dp))
        }
    }

    /**
     * Shows a centered progress indicator inside the modifier.
     */
    @Composable
    fun renderProgress(
        modifier: Modifier = Modifier,
    ) {
        val contentAlignment = Alignment.Center
        // The box fills the space so the spinner sits in the middle of the whole area rather than
        // at the top.
        val boxModifier = modifier.fillMaxSize()
        // Emits the layout node of the centering box.
        Box(boxModifier, contentAlignment = contentAlignment) {
            val context = LocalContext.current
            val inspectionMode = LocalInspectionMode.current
            // The spinner takes the theme's primary color, while the description text uses
            // paletteColor1.
            CircularProgressIndicator(color = BriralixColorTheme(context, inspectionMode).primary)
        }
    }

    /**
     * Chooses progress or content from the UiState.
     */
    @Composable
    fun renderUiState(
        uiState: UiState,
        onClickSignUp: () -> Unit,
        onClickSignIn: () -> Unit,
        onClickCopyButton: (String) -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // Idle shows progress. Loading without data also shows progress. Loading with data and
        // Error show content wired to no-op callbacks, so the buttons and the copy action do
        // nothing. Only Success passes the caller's callbacks.
        if (uiState is UiState.Idle) {
            renderProgress(modifier)
        } else if (uiState is UiState.Loading) {
            // A Loading state may or may not carry data. When it does, the last content stays on
            // screen instead of being replaced by the spinner.
            val loadingData = uiState.data
            if (loadingData == null) {
                renderProgress(modifier)
            } else {
                renderContent(
                    loadingData, EmptySignUpClick, EmptySignInClick, EmptyCopyClick, modifier
                )
            }
        } else if (uiState is UiState.Success) {
            renderContent(
                uiState.data, onClickSignUp, onClickSignIn, onClickCopyButton, modifier
            )
        } else if (uiState is UiState.Error) {
            renderContent(
                uiState.data, EmptySignUpClick, EmptySignInClick, EmptyCopyClick, modifier
            )
        } else {
        }
    }

    /**
     * These are singleton objects, so the same instance is passed on every recomposition and the
     * callback argument stays equal between calls.
     */
    private object EmptySignUpClick : () -> Unit {
        override fun invoke() {}
    }

    private object EmptySignInClick : () -> Unit {
        override fun invoke() {}
    }

    /**
     * Takes the copied string and drops it, matching the shape of onClickCopyButton.
     */
    private object EmptyCopyClick : (String) -> Unit {
        override fun invoke(s: String) {}
    }
}
