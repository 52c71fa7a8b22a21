/*
 * Function of Date? that forwards only non-null dates to its delegate.
 */
package app.expenses.ui2

import java.util.Date

internal class DateSelectionHandler(private val delegate: (Date) -> Unit) :
    (Date?) -> Unit {
    override fun invoke(date: Date?) {
        if (date != null) {
            delegate.invoke(date)
        }
    }
}
