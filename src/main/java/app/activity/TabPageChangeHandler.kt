/*
 * Moves the home pager to a requested tab without animation and logs an analytics event when the
 * visible tab really changes. The adapter comes from the activity's shellLazy, and the new tab's
 * identifier picks the payrollBeanie call.
 */
package app.activity

import androidx.viewpager2.widget.ViewPager2
import com.obvedex.home.HomeActivity

class TabPageChangeHandler(val page: Int, val activity: HomeActivity) : (ViewPager2) -> Unit {
    override fun invoke(pager: ViewPager2) {
        val oldItem = pager.currentItem
        val adapter = activity.shellLazy.value

        // Out-of-range pages fall back to the first tab
        val page = when {
            // An index past the end falls back to the first tab, e.g. page 5 with 3 tabs becomes
            // 0.
            this.page >= adapter.itemCount -> 0
            else -> this.page
        }

        pager.setCurrentItem(page, false)

        if (page != oldItem) {
            // Identifiers not listed here log nothing.
            when (adapter.tabs[page].identifier) {
                "TIMESHEETS" -> activity.payrollBeanie.trackTimesheetsListViewed()
                "PAY" -> activity.payrollBeanie.trackPayListViewed()
                "LEAVE" -> activity.payrollBeanie.trackLeaveListViewed()
                "TIMESHEETS_WITH_INTERVALS_SUPPORT" -> activity.payrollBeanie.trackTimesheetsListViewed()
                "APPROVALS" -> activity.payrollBeanie.trackApprovalsListViewed()
                "EMPLOYEES" -> activity.payrollBeanie.trackEmployeeListViewed()
            }
        }
    }
}
