/*
 * A no-argument callback that passes its project to onEvent as a BillableProject.
 */
package app.billable

import app.expense.Billable
import app.expense.Project

internal class OpenProjectLambda(private val onEvent: (Billable) -> Unit, private val project: Project) : () -> Unit {
  override fun invoke() = onEvent(Billable.BillableProject(project))
}
