/*
 * Holds the arguments of one drawPointHeader call so the header can be redrawn with the same
 * message, caption and data when it recomposes.
 */
package app.prirelio

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * 再コンポーズ時に同じ引数で描画し直すためのラムダ
 */
class PrireLioTextLambda(
    val `$receiver`: PointCardScreen,
    val `$message`: String,
    val `$buttonCaption`: String,
    val `$data`: String,
    val `$changed`: Int,
) : Function2<Composer?, Int, Unit> {

    override fun invoke(composer: Composer?, flags: Int) {
        // Only the captured changed flags are used, with bit 0 set. The incoming flags are
        // ignored.
        PointCardScreen.drawPointHeader(`$receiver`, `$message`, `$buttonCaption`, `$data`, composer, updateChangedFlags(`$changed` or 0x1))
    }
}
