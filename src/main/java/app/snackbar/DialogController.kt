package app.snackbar

/**
 * Dialog with a title and a message that can be shown and dismissed.
 */
public interface DialogController {

  public val title: String
  public val message: String

  public val state: SnackbarDuration

  /**
   * The interface sets no call order; calling dismiss before show is left to implementations.
   */
  public fun show()

  public fun dismiss()
}
