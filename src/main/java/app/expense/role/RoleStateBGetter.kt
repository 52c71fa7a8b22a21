/*
 * Function object returning whether the assign-role view state is processing an update.
 */
package app.expense.role

object RoleStateBGetter : (AssignRoleViewState) -> Boolean {

    override fun invoke(p1: AssignRoleViewState): Boolean {
        return p1.processing
    }

}
