/*
 * Keeps the OK label as a stored composable lambda, so it can be passed directly as a TextButton's
 * content slot.
 */
package app.prirelio

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.meltenex.app.R

object PrireLioComposables {

    /**
     * TextButton 用の OK ラベル
     */
    val okButton: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.button_ok))
    }
}
