package expenses.domain

import expenses.repository.ExpenseReportSource

/** The billable picker's search: projects and customers from [attachmentRepository]. */
class ExpenseStore internal constructor(internal val attachmentRepository: ExpenseReportSource)
