/*
 * A function object that does nothing, passed as the summary action in ErrorScreenComposables.
 */
package app.claims.ui

internal object EmptyAction: () -> Unit {
  public override fun invoke() { }
}
