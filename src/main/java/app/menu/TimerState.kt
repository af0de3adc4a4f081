/*
 * Mutable holder for a Timer and its interval, which stays zero until set.
 */
package app.menu

import java.util.Timer

class TimerState {
    var timer: Timer? = null
    var intervalMillis: Long = 0L
}
