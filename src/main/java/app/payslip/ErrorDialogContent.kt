/*
 * Groups the title, message, OK-button and empty composable objects used by the error dialog.
 */
package app.payslip

object ErrorDialogContent {
    val errorTitleContent = ErrorTitleContent
    val errorMessageContent = ErrorMessageContent
    val okButtonContent = ErrorOkContent
    val errorEmptyContent = ErrorEmptyContent
}
