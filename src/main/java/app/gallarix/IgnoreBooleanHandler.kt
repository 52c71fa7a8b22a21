/*
 * Takes the boolean argument of a callback and does nothing with it.
 */
package app.gallarix

internal object IgnoreBooleanHandler : (Boolean) -> Unit by {}
