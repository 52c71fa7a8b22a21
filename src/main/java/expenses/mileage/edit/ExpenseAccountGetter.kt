/*
 * Function object that reads the mileage claim's status from an edit state; EditMileageContent
 * uses it as a mapper.
 */
package expenses.mileage.edit

internal object ExpenseAccountGetter : Function1<EditMileageState, Any?> {
    override fun invoke(state: EditMileageState): Any? {
        return state.mileageClaim.status
    }
}
