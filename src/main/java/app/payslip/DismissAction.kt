/*
 * Function object that calls the wrapped onClick callback each time it is invoked.
 */
package app.payslip

class DismissAction(
    private val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
