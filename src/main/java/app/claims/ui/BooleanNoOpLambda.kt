package app.claims.ui

/**
 * Result callback that ignores the returned value.
 */
object BooleanNoOpLambda : (Boolean) -> Unit {
  /**
   * A single shared object; the callback discards every Boolean it receives.
   */
  override fun invoke(p1: Boolean) = Unit
}
