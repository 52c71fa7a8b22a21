/*
 * Do-nothing text callback that drops each edited message, for previews.
 */
package app.decline.ui

val MessageChangedIgnore: (String) -> Unit = {}
