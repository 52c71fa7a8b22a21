/*
 * Groups the title, message, cancel and empty composable objects used by the list dialog.
 */
package app.payslip

object ListDialogContent {
    val listTitleContent = ListTitleContent
    val listMessageContent = ListMessageContent
    val listCancelContent = ListCancelContent
    val listEmptyContent = ListEmptyContent
}
