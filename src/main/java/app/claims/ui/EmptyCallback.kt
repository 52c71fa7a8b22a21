/*
 * A function object that does nothing, passed as the callback to the summary error state.
 */
package app.claims.ui

internal object EmptyCallback: () -> Unit {
  public override fun invoke() { }
}
