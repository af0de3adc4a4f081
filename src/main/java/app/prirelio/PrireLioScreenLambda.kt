/*
 * Holds the arguments of one drawInfoIcon call so the same call can be replayed when that scope
 * recomposes.
 */
package app.prirelio

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import androidx.compose.ui.Modifier

/**
 * 再コンポーズ時に同じ引数で描画し直すためのラムダ
 */
class PrireLioScreenLambda(
    val `$receiver`: PointCardScreen,
    val `$modifier`: Modifier,
    val `$changed`: Int,
    val `$default`: Int,
) : Function2<Composer?, Int, Unit> {

    override fun invoke(composer: Composer?, flags: Int) {
        // The flags passed to invoke are ignored. The captured changed flags get their lowest bit
        // set before they are passed on.
        PointCardScreen.drawInfoIcon(`$receiver`, `$modifier`, composer, updateChangedFlags(`$changed` or 0x1), `$default`)
    }
}
