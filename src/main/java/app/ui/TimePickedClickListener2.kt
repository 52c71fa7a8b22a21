/*
 * A click listener that casts the fragment to g_2, takes the time it holds, and hands that time to
 * onTimePicked as a LocalTime.
 */
package app.ui

import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.timepicker.g_2
import java.time.LocalTime

class TimePickedClickListener2(
    val onTimePicked: (LocalTime) -> Unit,
    val fragment: Fragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val time = (fragment as g_2).d0
        onTimePicked.invoke(
            LocalTime.of(
                time.w % 24,
                time.x
            )
        )
    }
}
