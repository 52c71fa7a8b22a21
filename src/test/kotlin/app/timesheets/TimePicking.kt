/*
 * Shared helpers for the timesheet tests. pickTime fills the time picker's text fields and taps
 * its OK button, openIntervalDraft logs in and opens the start-end draft, and views walks a view
 * tree. pickTime finds the picker by its fragment tag and casts it, so a picker must already be
 * showing under that tag or the call throws.
 */
package app.timesheets

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.google.android.material.timepicker.MaterialTimePicker
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import com.obvedex.payday.StandIns
import stubs.launcher.Host

/** Types [hours] and [minutes] into the shown time picker's keyboard fields and confirms. */
internal fun pickTime(host: Host, hours: String, minutes: String) {
    val picker = (host.top as FragmentActivity).supportFragmentManager.findFragmentByTag("tag-time-picker") as MaterialTimePicker
    val root = picker.requireDialog().window!!.decorView
    // The first EditText in depth-first order is taken as hours and the second as minutes; with
    // fewer than two fields the indexing throws.
    val fields = views(root).filterIsInstance<EditText>().toList()
    fields[0].setText(hours)
    fields[1].setText(minutes)
    // The OK button is looked up in the dialog's own window, whose views are separate from the
    // activity's.
    root.findViewById<View>(com.google.android.material.R.id.material_timepicker_ok_button)!!.performClick()
    host.settle()
}

/** Logs Alex in and opens the start-end draft (23-29 Nov) from the timesheets tab. */
internal fun openIntervalDraft(compose: ComposeTestRule) = StandIns.logIn(compose).also { host ->
    compose.onNodeWithText("Timesheets").performClick()
    StandIns.settleUntil(compose, host, hasText("7 Dec 2026 - 13 Dec 2026"))
    // December's header and row, November's header, 30 Nov, then 23 Nov.
    compose.onNodeWithTag("list").performScrollToIndex(4)
    host.settle()
    compose.onNodeWithText("23 Nov 2026 - 29 Nov 2026").performClick()
    StandIns.settleUntil(compose, host, hasContentDescription("Add"))
}

/**
 * Yields each view before its children, depth first and lazily, so pickTime sees the fields in
 * layout order.
 */
private fun views(view: View): Sequence<View> = sequence {
    yield(view)
    if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(views(view.getChildAt(i)))
}
