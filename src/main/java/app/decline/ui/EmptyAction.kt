/*
 * Shared do-nothing click callback, used as the preview's onDecline.
 */
package app.decline.ui

val EmptyAction: () -> Unit = {}
