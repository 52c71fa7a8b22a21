package app.timesheets

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.google.android.material.timepicker.MaterialTimePicker
import stubs.launcher.Host

/** Types [hours] and [minutes] into the shown time picker's keyboard fields and confirms. */
internal fun pickTime(host: Host, hours: String, minutes: String) {
    val picker = (host.top as FragmentActivity).supportFragmentManager.findFragmentByTag("tag-time-picker") as MaterialTimePicker
    val root = picker.requireDialog().window!!.decorView
    val fields = views(root).filterIsInstance<EditText>().toList()
    fields[0].setText(hours)
    fields[1].setText(minutes)
    root.findViewById<View>(com.google.android.material.R.id.material_timepicker_ok_button)!!.performClick()
    host.settle()
}

private fun views(view: View): Sequence<View> = sequence {
    yield(view)
    if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(views(view.getChildAt(i)))
}
