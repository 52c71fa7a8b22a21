/*
 * Wraps a submitter callback as a function object, forwarding each call unchanged.
 */
package app.submitter

import app.expense.Submitter

class SubmitterClickAdapter(val onClick: (Submitter) -> Unit) : (Submitter) -> Unit {
    override operator fun invoke(submitter: Submitter) = onClick(submitter)
}
