/*
 * Re-attaches the callbacks of a time picker dialog already showing under "tag-time-picker" each
 * time the host resumes. Other events, or a missing fragment, do nothing.
 */
package app.ui

import android.content.Context
import android.content.DialogInterface
import androidx.lifecycle.Lifecycle
import com.google.android.material.timepicker.MaterialTimePicker
import app.util.findFragmentManager
import java.time.LocalTime

/**
 * On resume, attaches the listeners to a time picker dialog that is already shown.
 */
fun TimePickerListenerEffect(
    event: Lifecycle.Event,
    context: Context,
    onDismiss: () -> Unit,
    onTimeChange: (LocalTime) -> Unit
) {
    if (event == Lifecycle.Event.ON_RESUME) {
        val fm = findFragmentManager(context)
        val picker = fm.findFragmentByTag("tag-time-picker")
        if (picker is MaterialTimePicker) {
            // Clearing first keeps repeated resumes from stacking duplicate listeners.
            picker.clearOnCancelListeners()
            picker.clearOnDismissListeners()
            picker.clearOnPositiveButtonClickListeners()
            picker.addOnCancelListener(
                DialogInterface.OnCancelListener { onDismiss() }
            )
            picker.addOnDismissListener(
                DialogInterface.OnDismissListener { onDismiss() }
            )
            picker.addOnPositiveButtonClickListener {
                // Hour and minute are read at click time, so 14 and 5 give 14:05.
                onTimeChange(LocalTime.of(picker.hour, picker.minute))
            }
        }
    }
}
