/*
 * Exposes the export dialog's title composable through one grouping object.
 */
package app.payslip

object ExportDialogContent {
    val exportTitleContent = ExportTitleContent
}
