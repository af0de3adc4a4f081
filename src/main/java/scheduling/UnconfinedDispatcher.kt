/*
 * Internal singleton whose behaviour comes entirely from its superclass.
 */
package scheduling

internal object UnconfinedDispatcher : android.support.v4.media.b_2()
