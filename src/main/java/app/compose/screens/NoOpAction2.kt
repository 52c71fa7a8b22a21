/*
 * Singleton no-op callback for places that require a click handler.
 */
package app.compose.screens

internal object NoOpAction : Function0<Unit> {
  override fun invoke(): Unit {}
}
