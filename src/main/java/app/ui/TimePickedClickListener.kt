/*
 * On click, passes the picker's hour and minute as a LocalTime, taking the hour modulo 24 so
 * LocalTime.of receives 0–23.
 */
package app.ui

import android.view.View
import com.google.android.material.timepicker.MaterialTimePicker
import java.time.LocalTime

class TimePickedClickListener(val onTimePicked: (LocalTime) -> Unit, val picker: MaterialTimePicker) : View.OnClickListener {
    override fun onClick(v: View?) {
        onTimePicked.invoke(LocalTime.of(picker.hour % 24, picker.minute))
    }
}
