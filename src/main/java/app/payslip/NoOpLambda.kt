package app.payslip

/**
 * Class equivalent of an empty lambda value for Compose.
 */
object NoOpLambda : () -> Unit {
  /**
   * Deliberately empty. One shared object serves wherever a callback is required.
   */
  override fun invoke() {
    // NO OP
  }
}
