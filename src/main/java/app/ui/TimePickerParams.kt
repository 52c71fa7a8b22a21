/*
 * Bundles time-picker arguments: context, preset time, label, input mode and both callbacks.
 */
package app.ui

import android.content.Context
import java.time.LocalTime

class TimePickerParams(val context: Context, val time: LocalTime?, val label: String?, val isInputMode: Boolean, val onDismiss: (() -> Unit)?, val onTimePicked: (LocalTime) -> Unit)
