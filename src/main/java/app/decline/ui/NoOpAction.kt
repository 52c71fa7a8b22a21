/*
 * Do-nothing callback, passed as onDecline in the decline form preview.
 */
package app.decline.ui

val NoOpAction: () -> Unit = {}
