/*
 * Pops the navigation back stack each time it is invoked.
 */
package app.expense.editclaim

class DismissAction(private val navigator: androidx.navigation.NavHostController) : () -> Unit {
    override fun invoke() {
        navigator.popBackStack()
    }
}
