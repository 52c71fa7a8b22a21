/*
 * Adapts a two-argument ordering function into a Comparator by forwarding each compare call to it.
 */
package expenses.domain

import app.expense.Submitter

class SubmitterComparator(private val order: (Submitter, Submitter) -> Int) : Comparator<Submitter>{

    override fun compare(p0: Submitter, p1: Submitter): Int {

        return order(p0,p1)
    }
}
