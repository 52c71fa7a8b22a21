/*
 * Creates a StringBuilder that already holds the given string.
 */
package app.nav

internal fun startBuilder(s: String): StringBuilder = StringBuilder().append(s)
