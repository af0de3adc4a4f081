/*
 * Joins two strings in order, the first before the second.
 */
package util

object StringUtils {
    fun concat(first: String, second: String): String = first + second
}
