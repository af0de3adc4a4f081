package sc.stamp.briralix.template.ui.ec_migration

import android.content.Context
import androidx.activity.q_2
import androidx.compose.ui.platform.c2_2
import androidx.compose.ui.platform.l1_2
import androidx.compose.ui.platform.n3_2
import androidx.compose.ui.platform.r0_2
import androidx.fragment.app.p0_2
import androidx.fragment.app.v0_2
import androidx.fragment.app.w0_2
import b0.h5_2
import b0.p2_2
import ca.h0_2
import com.meltenex.app.R
import d4.b0_2
import d4.u_2
import h1.r_2
import me.o_2
import palette.mainColor
import palette.subColor
import sc.stamp.briralix.data.PointCard
import sc.stamp.briralix.data.base.Data
import sc.stamp.briralix.template.ui.component.BulletText
import sc.stamp.briralix.template.ui.component.FilledButton
import sc.stamp.briralix.template.ui.component.OutlinedButton
import sc.stamp.briralix.data.PointCard
import sc.stamp.briralix.template.ui.ec_migration.ECMigrationViewModel.UiState
import briralix.theme.DeprecatedBriralixTypography
import theme.LocalDeprecatedAppmakerTypography

object ECMigrationScreens {

    /**
     * Lays out the migration screen for a PointCard. Each argument has a 3-bit slot in changed:
     * data 0xe, onClickSignUp 0x70, onClickSignIn 0x380, onClickCopyButton 0x1c00, modifier
     * 0xe000. Only bit 0x10 of defaults is read.
     */
    fun renderContent(
        data: Data<PointCard>,
        onClickSignUp: () -> Unit,
        onClickSignIn: () -> Unit,
        onClickCopyButton: (String) -> Unit,
        modifier: p0.h_2,
        composer: e0.h_2,
        changed: Int,
        defaults: Int
    ) {
        val composerImpl = composer.v(1107110615)
        val defaultModifier = p0.h_2.a_2.W
        var screenModifier: p0.h_2 = defaultModifier
        // With bit 0x10 of defaults set, the caller's modifier is ignored and defaultModifier is
        // used.
        if ((defaults and 0x10) == 0) {
            screenModifier = modifier
        }
        val attributes = data.attributes
        val horizontalAlignment = p0.b_2.a_2.g
        val columnModifier = p0_2.z0(g1_2.d(screenModifier), p0_2.k0(composerImpl))
        composerImpl.f(-483455358)
        val arrangement = v.d_2.c
        val columnPolicy = v.n_2.a(arrangement, horizontalAlignment, composerImpl)
        composerImpl.f(-1323940314)
        val densityLocal = l1_2.e_4
        val density = composerImpl.G(densityLocal) as d2.c_2
        val layoutDirectionLocal = l1_2.k_3
        val layoutDirection = composerImpl.G(layoutDirectionLocal) as d2.l_2
        val viewConfigurationLocal = l1_2.p_3
        val viewConfiguration = composerImpl.G(viewConfigurationLocal) as n3_2
        val constructor = j1.g_2.a_2.b_4
        val columnContent = r_2.b(columnModifier)
        val applier = composerImpl.a
        // Both column emissions need the applier to be an e0.d_2. Any other applier ends in a
        // NullPointerException.
        if (applier !is e0.d_2) {
            q_2.f0()
            throw NullPointerException()
        }
        // Emits the layout node of the outer column.
        composerImpl.x()
        if (composerImpl.L) {
            composerImpl.o(constructor)
        } else {
            composerImpl.r()
        }
        composerImpl.x = false
        val setMeasurePolicy = j1.g_2.a_2.e_4
        q_2.K0(composerImpl, columnPolicy, setMeasurePolicy)
        val setDensity = j1.g_2.a_2.d_4
        q_2.K0(composerImpl, density, setDensity)
        val setLayoutDirection = j1.g_2.a_2.f
        q_2.K0(composerImpl, layoutDirection, setLayoutDirection)
        val setViewConfiguration = j1.g_2.a_2.g
        h0_2.c(0, columnContent, u_2.e(composerImpl, viewConfiguration, setViewConfiguration, composerImpl), composerImpl, 2058660585)
        q_2.j(g1_2.f(defaultModifier, 27f), composerImpl, 6)
        val title = androidx.activity.r_2.K(R.string.title_new_point_program, composerImpl)
        val typographyLocal = LocalDeprecatedAppmakerTypography
        val titleStyle = (composerImpl.G(typographyLocal) as DeprecatedBriralixTypography).heroB
        h5_2.b(
            title, g1_2.e(defaultModifier), 0L, 0L, null, null, null, 0L, null, a2.h_2(3), 0L, 0, false, 0, 0, null,
            titleStyle, composerImpl, 48, 0, 65020
        )
        q_2.j(g1_2.f(defaultModifier, 16f), composerImpl, 6)
        val description = androidx.activity.r_2.K(R.string.message_new_point_program_description_1, composerImpl)
        val descriptionStyle = (composerImpl.G(typographyLocal) as DeprecatedBriralixTypography).bodyTertiaryR
        val context = composerImpl.G(r0_2.b_4) as Context
        val inspectionMode = composerImpl.G(c2_2.a_5) as Boolean
        val descriptionColor = androidx.appcompat.widget.i_2.d(1, 2, 3, 4, 5, 6, 7, 8)
        if (!inspectionMode) {
            androidx.appcompat.widget.j_2.c(subColor(context))
        }
        if (inspectionMode) {
            androidx.appcompat.widget.j_2.e(4294198070L)
        } else {
            androidx.appcompat.widget.j_2.c(mainColor(context))
        }
        val horizontalPadding = 30f
        h5_2.b(
            description, q_2.w0(defaultModifier, horizontalPadding, 0.0f, 2), descriptionColor, 0L, null, null, null,
            0L, null, null, 0L, 0, false, 0, 0, null, descriptionStyle, composerImpl, 48, 0, 65528
        )
        val sectionSpacing = 20f
        q_2.j(g1_2.f(defaultModifier, sectionSpacing), composerImpl, 6)
        val sharedStyle = a0.g_2.l0
        val signInText = androidx.activity.r_2.K(R.string.button_login_online_store_to_integrate_account, composerImpl)
        val signInModifier = q_2.w0(g1_2.e(defaultModifier), horizontalPadding, 0.0f, 2)
        val buttonHeight = 60f
        // (changed and 0x380) forwards onClickSignIn's slot unchanged, because it is also the
        // third argument of OutlinedButton.
        OutlinedButton(
            sharedStyle, signInText, onClickSignIn, g1_2.c(signInModifier, buttonHeight, 1), null, composerImpl,
            (changed and 0x380) or 0xc06, 8
        )
        q_2.j(g1_2.f(defaultModifier, 15f), composerImpl, 6)
        // changed shl 3 moves onClickSignUp's slot from 0x70 to 0x380, the slot of FilledButton's
        // third argument.
        FilledButton(
            sharedStyle,
            androidx.activity.r_2.K(R.string.button_join_new_point_program, composerImpl), onClickSignUp,
            g1_2.c(q_2.w0(g1_2.e(defaultModifier), horizontalPadding, 0.0f, 2), buttonHeight, 1), null, false,
            composerImpl, ((changed shl 3) and 0x380) or 0xc06, 24
        )
        q_2.j(g1_2.f(defaultModifier, horizontalPadding), composerImpl, 6)
        val warning = androidx.activity.r_2.K(R.string.message_do_not_uninstall_app_without_migration, composerImpl)
        val fillWidthModifier = g1_2.a
        defaultModifier.F(fillWidthModifier)
        BulletText(
            sharedStyle, warning, q_2.w0(fillWidthModifier, horizontalPadding, 0.0f, 2), "※", null, composerImpl,
            3462, 8
        )
        q_2.j(g1_2.f(defaultModifier, horizontalPadding), composerImpl, 6)
        val hurryTitle = androidx.activity.r_2.K(R.string.title_for_users_in_a_hurry, composerImpl)
        val hurryTitleStyle = (composerImpl.G(typographyLocal) as DeprecatedBriralixTypography).heroB
        h5_2.b(
            hurryTitle, g1_2.e(defaultModifier), 0L, 0L, null, null, null, 0L, null, a2.h_2(3), 0L, 0, false, 0, 0,
            null, hurryTitleStyle, composerImpl, 48, 0, 65020
        )
        q_2.j(g1_2.f(defaultModifier, sectionSpacing), composerImpl, 6)
        // changed shr 3 moves onClickCopyButton's slot from 0x1c00 to 0x380, the slot of
        // PointCard's third argument.
        PointCard(
            sharedStyle, attributes, onClickCopyButton, q_2.w0(defaultModifier, 50f, 0.0f, 2), composerImpl,
            ((changed shr 3) and 0x380) or 0xc46, 0
        )
        q_2.j(g1_2.f(defaultModifier, sectionSpacing), composerImpl, 6)
        val listModifier = q_2.w0(defaultModifier, horizontalPadding, 0.0f, 2)
        composerImpl.f(-483455358)
        val listPolicy = v.n_2.a(arrangement, p0.b_2.a_2.f, composerImpl)
        composerImpl.f(-1323940314)
        val listDensity = composerImpl.G(densityLocal) as d2.c_2
        val listLayoutDirection = composerImpl.G(layoutDirectionLocal) as d2.l_2
        val listViewConfiguration = composerImpl.G(viewConfigurationLocal) as n3_2
        val listContent = r_2.b(listModifier)
        if (applier !is e0.d_2) {
            q_2.f0()
            throw NullPointerException()
        }
        // Emits the layout node of the inner column holding the description lines.
        composerImpl.x()
        if (composerImpl.L) {
            composerImpl.o(constructor)
        } else {
            composerImpl.r()
        }
        composerImpl.x = false
        listContent.f0(
            v0_2.b(
                composerImpl, listPolicy, setMeasurePolicy, composerImpl, listDensity, setDensity, composerImpl,
                listLayoutDirection, setLayoutDirection, composerImpl, listViewConfiguration, setViewConfiguration,
                composerImpl
            ), composerImpl, 0
        )
        composerImpl.f(2058660585)
        composerImpl.f(136513415)
        // Each element built from description_2 and "\n" gets its own BulletText, so the resource
        // text sets how many bullets appear.
        for (line in o_2.S0(
            androidx.activity.r_2.K(R.string.message_new_point_program_description_2, composerImpl),
            arrayOf("\n")
        ) as List<String>) {
            BulletText(sharedStyle, line, null, null, null, composerImpl, 6, 14)
        }
        b0_2.c(composerImpl, false, false, true, false)
        composerImpl.S(false)
        q_2.j(g1_2.f(defaultModifier, buttonHeight), composerImpl, 6)
        composerImpl.S(false)
        composerImpl.S(true)
        composerImpl.S(false)
        composerImpl.S(false)
        val scope = composerImpl.V()
        // The restart passes changed or 1 through q_2.X0, along with the original defaults.
        // restartModifier holds the modifier already resolved above, so a defaulted modifier stays
        // the default.
        if (scope != null) {
            val restartModifier = screenModifier
            // Re-invokes this function when the restart scope is recomposed.
            scope.d = { nextComposer: e0.h_2, _: Int ->
                renderContent(
                    data, onClickSignUp, onClickSignIn, onClickCopyButton, restartModifier, nextComposer,
                    q_2.X0(changed or 1), defaults
                )
            }
        }
    }

    /**
     * Shows a centered progress indicator inside the modifier. The modifier's slot in changed is
     * 0xe, and bit 1 of defaults marks it as defaulted.
     */
    fun renderProgress(
        modifier: p0.h_2,
        composer: e0.h_2,
        changed: Int,
        defaults: Int
    ) {
        var dirty = changed
        val composerImpl = composer.v(-1823769950)
        // A defaulted modifier sets slot 0xe to 6. An empty slot gets 4 or 2, depending on
        // composerImpl.F(modifier). A slot the caller already set is kept.
        val modifierDefault = defaults and 1
        var progressModifier: p0.h_2
        if (modifierDefault != 0) {
            dirty = changed or 6
            progressModifier = modifier
        } else if ((changed and 0xe) == 0) {
            progressModifier = modifier
            dirty = (if (composerImpl.F(modifier)) 4 else 2) or changed
        } else {
            progressModifier = modifier
        }
        // When dirty's bits 0xb equal 2 and composerImpl.y() holds, nothing is emitted and
        // progressModifier stays as passed.
        if ((dirty and 0xb) == 2 && composerImpl.y()) {
            composerImpl.e()
        } else {
            if (modifierDefault != 0) {
                // The default is substituted only on this emitting path.
                progressModifier = p0.h_2.a_2.W
            }
            val contentAlignment = p0.b_2.a_2.c
            val boxModifier = g1_2.d(progressModifier)
            composerImpl.f(733328855)
            val boxPolicy = v.h_2.c(contentAlignment, false, composerImpl)
            composerImpl.f(-1323940314)
            val density = composerImpl.G(l1_2.e_4) as d2.c_2
            val layoutDirection = composerImpl.G(l1_2.k_3) as d2.l_2
            val viewConfiguration = composerImpl.G(l1_2.p_3) as n3_2
            val constructor = j1.g_2.a_2.b_4
            val boxContent = r_2.b(boxModifier)
            if (composerImpl.a !is e0.d_2) {
                q_2.f0()
                throw NullPointerException()
            }
            // Emits the layout node of the centering box.
            composerImpl.x()
            if (composerImpl.L) {
                composerImpl.o(constructor)
            } else {
                composerImpl.r()
            }
            composerImpl.x = false
            q_2.K0(composerImpl, boxPolicy, j1.g_2.a_2.e_4)
            q_2.K0(composerImpl, density, j1.g_2.a_2.d_4)
            q_2.K0(composerImpl, layoutDirection, j1.g_2.a_2.f)
            h0_2.c(0, boxContent, u_2.e(composerImpl, viewConfiguration, j1.g_2.a_2.g, composerImpl), composerImpl, 2058660585)
            val context = composerImpl.G(r0_2.b_4) as Context
            val inspectionMode = composerImpl.G(c2_2.a_5) as Boolean
            w0_2.f(1, 2, 3, 4, 5, 6, 7, 8)
            if (!inspectionMode) {
                androidx.appcompat.widget.j_2.c(subColor(context))
            }
            // With inspectionMode true, the indicator colour is a fixed literal and
            // mainColor(context) is not read.
            p2_2.a(
                null,
                if (inspectionMode) androidx.appcompat.widget.j_2.e(4294198070L)
                else androidx.appcompat.widget.j_2.c(mainColor(context)),
                0.0f, 0L, 0, composerImpl, 0, 29
            )
            b0_2.c(composerImpl, false, true, false, false)
        }
        val scope = composerImpl.V()
        if (scope != null) {
            val restartModifier = progressModifier
            // Re-invokes this function when the restart scope is recomposed.
            scope.d = { nextComposer: e0.h_2, _: Int ->
                renderProgress(restartModifier, nextComposer, q_2.X0(changed or 1), defaults)
            }
        }
    }

    /**
     * Chooses progress or content from the UiState. changed has six 3-bit slots: uiState 0xe,
     * onClickSignUp 0x70, onClickSignIn 0x380, onClickCopyButton 0x1c00, modifier 0xe000, this
     * object 0x70000. defaults bits 1, 2, 4, 8, 0x10 and 0x20 mark the same six arguments in that
     * order.
     */
    fun renderUiState(
        uiState: UiState,
        onClickSignUp: () -> Unit,
        onClickSignIn: () -> Unit,
        onClickCopyButton: (String) -> Unit,
        modifier: p0.h_2,
        composer: e0.h_2,
        changed: Int,
        defaults: Int
    ) {
        var dirty = changed
        val composerImpl = composer.v(1311098614)
        // A defaulted argument sets its slot to 6 shifted into place (6, 0x30, 0x180, 0xc00,
        // 0x6000, 196608 = 0x30000). Otherwise an empty slot gets 4 or 2 at the same shift, for
        // example 32 or 16 for onClickSignUp.
        if ((defaults and 1) != 0) {
            dirty = changed or 6
        } else if ((changed and 0xe) == 0) {
            dirty = (if (composerImpl.F(uiState)) 4 else 2) or changed
        }
        if ((defaults and 2) != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composerImpl.n(onClickSignUp)) 32 else 16)
        }
        if ((defaults and 4) != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x380) == 0) {
            dirty = dirty or (if (composerImpl.n(onClickSignIn)) 256 else 128)
        }
        if ((defaults and 8) != 0) {
            dirty = dirty or 0xc00
        } else if ((changed and 0x1c00) == 0) {
            dirty = dirty or (if (composerImpl.n(onClickCopyButton)) 2048 else 1024)
        }
        val modifierDefault = defaults and 0x10
        var stateModifier: p0.h_2
        if (modifierDefault != 0) {
            dirty = dirty or 0x6000
            stateModifier = modifier
        } else if ((changed and 0xe000) == 0) {
            stateModifier = modifier
            dirty = dirty or (if (composerImpl.F(modifier)) 16384 else 8192)
        } else {
            stateModifier = modifier
        }
        if ((defaults and 0x20) != 0) {
            dirty = dirty or 196608
        } else if ((changed and 0x70000) == 0) {
            dirty = dirty or (if (composerImpl.F(this)) 131072 else 65536)
        }
        // 0x5b6db keeps bit 0 plus the lowest and highest bit of each of the six slots. 74898 =
        // 2+16+128+1024+8192+65536, meaning each slot holds only its lowest bit and bit 0 is
        // clear. Only in that case, and with composerImpl.y() true, is the body skipped.
        if ((0x5b6db and dirty) == 74898 && composerImpl.y()) {
            composerImpl.e()
        } else {
            if (modifierDefault != 0) {
                stateModifier = p0.h_2.a_2.W
            }
            // Idle shows progress. Loading without data also shows progress. Loading with data and
            // Error show content wired to no-op callbacks, so the buttons and the copy action do
            // nothing. Only Success passes the caller's callbacks. Each branch opens its own
            // f(...) key.
            if (uiState is UiState.Idle) {
                composerImpl.f(623335729)
                val shifted = dirty shr 12
                // dirty shr 12 moves the modifier slot 0xe000 to 0xe, which is renderProgress's
                // modifier slot, and moves the this slot to 0x70. A defaulted modifier gives
                // 0x6000 shr 12 = 6, the value renderProgress sets for its own default.
                renderProgress(stateModifier, composerImpl, (shifted and 0x70) or (shifted and 0xe), 0)
                composerImpl.S(false)
            } else if (uiState is UiState.Loading) {
                composerImpl.f(623335890)
                val loadingData = uiState.data
                // When Loading has no data yet, progress is shown instead of content.
                if (loadingData == null) {
                    composerImpl.f(623335966)
                    val shifted = dirty shr 12
                    renderProgress(stateModifier, composerImpl, (shifted and 0x70) or (shifted and 0xe), 0)
                    composerImpl.S(false)
                } else {
                    composerImpl.f(623336092)
                    // 0xdb8 = 0x8 for the data slot plus 0x30, 0x180 and 0xc00 for the three
                    // callback slots, the same values a defaulted callback gets above. The
                    // modifier and this slots are copied from dirty at the same positions.
                    renderContent(
                        loadingData, EmptySignUpClick, EmptySignInClick, EmptyCopyClick, stateModifier,
                        composerImpl, (0xe000 and dirty) or 0xdb8 or (dirty and 0x70000), 0
                    )
                    composerImpl.S(false)
                }
                composerImpl.S(false)
            } else if (uiState is UiState.Success) {
                composerImpl.f(623336461)
                // Here the callback slots come from dirty, with 8 placed in the data slot as in
                // 0xdb8.
                renderContent(
                    uiState.data, onClickSignUp, onClickSignIn, onClickCopyButton, stateModifier, composerImpl,
                    (0xe000 and dirty) or ((dirty and 0x70) or 8 or (dirty and 0x380) or (dirty and 0x1c00)) or
                        (dirty and 0x70000),
                    0
                )
                composerImpl.S(false)
            } else if (uiState is UiState.Error) {
                composerImpl.f(623336827)
                renderContent(
                    uiState.data, EmptySignUpClick, EmptySignInClick, EmptyCopyClick, stateModifier, composerImpl,
                    (0xe000 and dirty) or 0xdb8 or (dirty and 0x70000), 0
                )
                composerImpl.S(false)
            } else {
                // Any other UiState renders nothing.
                composerImpl.f(623337111)
                composerImpl.S(false)
            }
        }
        val scope = composerImpl.V()
        if (scope != null) {
            val restartModifier = stateModifier
            // Re-invokes this function when the restart scope is recomposed.
            scope.d = { nextComposer: e0.h_2, _: Int ->
                renderUiState(
                    uiState, onClickSignUp, onClickSignIn, onClickCopyButton, restartModifier, nextComposer,
                    q_2.X0(changed or 1), defaults
                )
            }
        }
    }

    /**
     * No-op callbacks used for Loading and Error content.
     */
    private object EmptySignUpClick : () -> Unit {
        override fun invoke() {}
    }

    private object EmptySignInClick : () -> Unit {
        override fun invoke() {}
    }

    private object EmptyCopyClick : (String) -> Unit {
        override fun invoke(s: String) {}
    }
}
