/*
 * Renders the hours-away field, where a Duration is edited as a clock time in a time picker. The
 * Duration becomes a LocalTime through DateUtils2 for the picker, and a picked time becomes a
 * Duration again before onSelected. Clicking shows the picker in input mode with parameters
 * remembered per composition. On each new lifecycle event, TimePickerListenerEffect is run with
 * the same time callback.
 */
package app.leave.compose

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Schedule
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.format.DateUtils2
import app.ui.SupportingTextField
import app.ui.TimePickerListenerEffect
import app.ui.TimePickerParams
import app.ui.showTimePicker
import app.util.findFragmentManager
import app.ui.effects.rememberLifecycleEvent
import com.obvedex.leaves.ui.request.LeaveRequestValidator
import com.obvedex.payday.R
import java.time.Duration
import java.time.LocalTime

@Composable
fun HoursAwayField(
  modifier: Modifier = Modifier,
  duration: Duration?,
  onSelected: (Duration) -> Unit,
  error: LeaveRequestValidator.FieldError?,
) {
  val label = stringResource(id = R.string.l_leave_hours_away)

  val localTime = duration?.let { DateUtils2.toLocalTime(it) }

  // A null time is ignored, so onSelected never receives a missing value.
  val timeSelectedCallback = { localTime: LocalTime? ->
    localTime?.let {
      val d = DateUtils2.toDuration(it)
      onSelected(d)
    }
  }

  val context = LocalContext.current
  val lifecycleEvent = rememberLifecycleEvent()

  LaunchedEffect(lifecycleEvent) {
    TimePickerListenerEffect(
      event = lifecycleEvent,
      context = context,
      onDismiss = {},
      onTimeChange = { timeSelectedCallback(it) }
    )
  }

  // The constant true key never changes, so only context, localTime or label rebuild the params;
  // until then onTimePicked keeps the callback from the composition that built them.
  val timePicker = remember(context, localTime, label, true) {
    TimePickerParams(
      context = context,
      time = localTime,
      label = label,
      isInputMode = true,
      onDismiss = null,
      onTimePicked = { timeSelectedCallback(it) }
    )
  }

  // The fragment manager is looked up at click time, not when the lambda is remembered.
  val onShow = remember(timePicker) {
    {
      with(timePicker) { showTimePicker(findFragmentManager(context), time, label, isInputMode, onDismiss, onTimePicked) }
    }
  }

  // A null duration leaves the field value null.
  val value = duration?.run(DateUtils2::formatDurationAsHoursMinutes)

  // Every error kind maps to the single hours-empty message.
  val errorText = if (error != null) {
    stringResource(id = R.string.l_leave_hours_empty)
  } else {
    null
  }

  SupportingTextField(
    label = label,
    modifier = modifier,
    value = value,
    leadingIcon = { Icon(Icons.Outlined.Schedule, contentDescription = null) },
    errorText = errorText,
    onClick = onShow
  )
}
