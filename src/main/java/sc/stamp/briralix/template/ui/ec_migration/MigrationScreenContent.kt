/*
 * Implements a function of a composer and an int that wires the migration screen to its ViewModel
 * and fragment. It gets scaffoldState, hands five helper objects to v0_2.b or CallbackEffect,
 * keyed on Unit or viewModel.effectKey(), and then passes scaffoldState and a ScaffoldContent to
 * q2_2.a.
 */
package sc.stamp.briralix.template.ui.ec_migration

import b0.q2_2
import e0.v0_2
import sc.stamp.briralix.template.ui.component.CallbackEffect

class MigrationScreenContent(
    val viewModel: ECMigrationViewModel,
    val fragment: ECMigrationFragment
) : (e0.h_2, Int) -> Unit {

    override fun invoke(composer: e0.h_2, changed: Int) {
        // When the masked flags equal 2 and composer.y() is true, only composer.e() runs and none
        // of the work below happens.
        if ((changed and 0xb) == 2 && composer.y()) {
            composer.e()
        } else {
            val scaffoldState = q2_2.c(composer)
            v0_2.b(Unit, ScaffoldEffect(viewModel, scaffoldState, fragment, null), composer)
            v0_2.b(viewModel.effectKey(), EffectKeyCollector(viewModel, null), composer)
            v0_2.b(viewModel.effectKey(), EffectKeyHandler(viewModel, null), composer)
            CallbackEffect(ViewModelCallback(viewModel), composer, 0, 0)
            v0_2.b(Unit, FragmentEffect(viewModel, fragment, null), composer)
            q2_2.a(
                null, scaffoldState, null, null, null, null, 0, false, null, false, null, 0.0f, 0L, 0L, 0L, 0L, 0L,
                l0.b_2.b(composer, 1111375588, ScaffoldContent(viewModel, fragment)), composer, 0, 12582912, 131069
            )
        }
    }
}
