package app.leave

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.lifecycle.ViewModelProvider
import app.async.AsyncState
import app.leave.list.LeaveListViewState
import app.leave.model.LeaveStatus
import com.obvedex.leaves.ui.list.PreviousLeaveListViewModel
import com.obvedex.leaves.ui.list.UpcomingLeaveListViewModel
import com.obvedex.payday.StandIns
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The leave lists, through the app's DI, view models, repository and API, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class LeaveListTest {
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
    fun afterLoginTheUpcomingAndPreviousListsHoldTheUsersLeave() {
        val host = StandIns.logIn(compose)
        val provider = ViewModelProvider(host.top as ComponentActivity)
        val upcoming = provider[UpcomingLeaveListViewModel::class.java].apply { load(refresh = false) }
        val previous = provider[PreviousLeaveListViewModel::class.java].apply { load(refresh = false) }
        host.settle()

        val upcomingItems = (upcoming.currentState() as AsyncState.Success<LeaveListViewState>).value.items
        // Upcoming leave, soonest first (another test deletes lr-2027-04).
        assertEquals("lr-2027-02", upcomingItems.first().id)
        assertEquals("Annual Leave" to LeaveStatus.REQUESTED, upcomingItems[0].leaveTypeName to upcomingItems[0].status)
        // Previous leave, most recent first; approved leave that is over shows as completed.
        val previousItems = (previous.currentState() as AsyncState.Success<LeaveListViewState>).value.items
        assertEquals(listOf(LeaveStatus.REJECTED, LeaveStatus.COMPLETED), previousItems.map { it.status })
    }
}
