package app.leave

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.async.AsyncState
import app.leave.model.LeaveDetails
import com.obvedex.leaves.ui.details.LeaveDetailsViewModel
import com.obvedex.payday.StandIns
import kotlinx.coroutines.launch
import leave.details.DeleteLeaveCoroutine
import leave.details.LoadState
import leave.details.ReloadLeaveAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A leave request opened and deleted through the app's DI, view model, repository and API. */
@RunWith(RobolectricTestRunner::class)
class LeaveDetailsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            StandIns.servers
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aRequestedLeaveOpensWithItsPeriodsAndIsDeleted() {
        val host = StandIns.logIn(compose)
        val details = ViewModelProvider(host.top as ComponentActivity)[LeaveDetailsViewModel::class.java]
        ReloadLeaveAction(details, "lr-2027-02")()
        host.settle()
        val leave = (details.currentState().leaveDetailsState as AsyncState.Success<LeaveDetails>).value
        assertEquals("Annual Leave", leave.entitlementType.name)
        // Monday 15 to Friday 19 February: five working days of 8 hours, worked out by the server.
        assertEquals(List(5) { 8L }, leave.leavePeriods.map { it.leaveDuration.toHours() })
        assertTrue(details.currentState().shouldShowEditAndDeleteButton)

        ReloadLeaveAction(details, "lr-2027-04")()
        host.settle()
        details.viewModelScope.launch { DeleteLeaveCoroutine(details, "lr-2027-04").run() }
        host.settle()
        assertEquals(LoadState.Success, details.currentState().deleteActionState)
        assertFalse(StandIns.servers.api.leaveRequests().any { it.id == "lr-2027-04" })
    }
}
