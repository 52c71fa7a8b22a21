package app.expense.editclaim

class DismissAction(private val navigator: s5.g0_2) : () -> Unit {
    override fun invoke() {
        // This is the same navigator.s() call that OnSubmitLambda makes before submitting.
        navigator.s()
    }
}
