/*
 * Singleton no-argument function object that does nothing when invoked.
 */
package app.ui

object UnitProvider : () -> Unit by {}
