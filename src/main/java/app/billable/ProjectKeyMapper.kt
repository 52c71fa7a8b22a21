package app.billable

import app.expense.Project

/** Content type of a project row in the picker list. */
object ProjectKeyMapper : (Project) -> Any? {
    /**
     * Returns null for every project, so all project rows share one content type.
     */
    override fun invoke(project: Project): Any? = null
}
