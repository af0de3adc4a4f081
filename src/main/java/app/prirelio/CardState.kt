/*
 * Models the load lifecycle of a point card as Idle, Loading, Success or Error. The derived
 * properties read the concrete subtype, so callers can check a state or get its data without a
 * when.
 */
package app.prirelio

import sc.stamp.briralix.data.PointCard
import sc.stamp.briralix.data.base.Data

interface CardState {

    val isLoading: Boolean
        get() = this is Loading

    val isIdle: Boolean
        get() = this is Idle

    /**
     * 状態が保持しているデータ。データを持たない状態では null
     */
    val currentData: Data<PointCard>?
        get() = when (this) {
            is Success -> this.data
            is Loading -> this.data
            is Error -> this.data
            else -> null
        }

    data class Success(val data: Data<PointCard>) : CardState

    object Idle : CardState

    data class Error(val data: Data<PointCard>) : CardState

    /**
     * Data defaults to null, so a first load with nothing cached carries no data.
     */
    data class Loading(val data: Data<PointCard>? = null) : CardState
}
