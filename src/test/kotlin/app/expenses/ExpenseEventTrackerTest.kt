package app.expenses

import beanie.BeanieEventSink
import com.obvedex.beanie.BeanieEvent
import org.junit.Assert.assertEquals
import org.junit.Test

class ExpenseEventTrackerTest {
    /** The role sheet reports no role as an empty name: a grant, a removal and a change are told apart. */
    @Test
    fun anEmptyRoleCountsAsNoRole() {
        val sent = mutableListOf<BeanieEvent>()
        val tracker = ExpenseEventTracker(object : BeanieEventSink {
            override fun send(event: BeanieEvent) { sent += event }
        })
        tracker.onTorleTixSelected("u1", "Approver", "")
        tracker.onTorleTixSelected("u1", "", "Approver")
        tracker.onTorleTixSelected("u1", "Admin", "Approver")
        tracker.onTorleTixSelected("u1", "", "")
        assertEquals(listOf("userAccessGranted", "userAccessRemoved", "expensesSettingsUpdated"), sent.map { it.data.contractType })
    }
}
