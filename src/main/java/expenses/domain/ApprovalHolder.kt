/*
 * Wraps an InitialDataRepository in a read-only property, with no behaviour of its own.
 */
package expenses.domain

import expenses.claims2.InitialDataRepository

class ApprovalHolder(val approvalRepository: InitialDataRepository)
