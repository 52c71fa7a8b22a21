/*
 * Renders the leave-dates field and lets the user pick a range with a Material date range picker.
 * A click builds the picker, preselects the current dates as UTC-midnight epoch millis, shows it
 * under a fixed tag and adds a listener that turns the chosen millis back into LocalDate values
 * for onDateRangeSelected. On resume, the same tag is used to find a picker still held by the
 * fragment manager and give it a fresh listener. Both listener paths convert the range the same
 * way and must stay in step.
 */
package app.leave.compose

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.util.Pair
import androidx.lifecycle.Lifecycle
import app.date.epochMillisToLocalDate
import app.leave.LeaveFormatter.formatLeaveDateRange
import app.ui.SupportingTextField
import app.ui.effects.rememberLifecycleEvent
import app.util.findFragmentManager
import com.google.android.material.datepicker.MaterialDatePicker
import com.obvedex.leaves.ui.request.LeaveRequestValidator
import com.obvedex.payday.R
import java.time.LocalDate
import java.time.ZoneOffset

@Composable
fun DateRangeField(
  startDate: LocalDate?,
  endDate: LocalDate?,
  modifier: Modifier = Modifier,
  onDateRangeSelected: (LocalDate?, LocalDate?) -> Unit,
  error: LeaveRequestValidator.FieldError?,
) {
  val context = LocalContext.current
  // The same fragment manager serves both the tag lookup on resume and picker.show, so both use
  // one container.
  val fragmentManager = findFragmentManager(context)

  // The effect below is keyed on this value, so it reruns each time a new lifecycle event is
  // reported.
  val lifecycleEvent = rememberLifecycleEvent()

  // Re-attach the selection listener to a picker that survived recreation.
  LaunchedEffect(lifecycleEvent) {
    if (lifecycleEvent == Lifecycle.Event.ON_RESUME) {
      val materialDatePicker = fragmentManager.fragments.firstOrNull {
        it.tag == "date_range_picker_tag"
      }
      if (materialDatePicker is MaterialDatePicker<*>) {
        // The cast holds because only this composable shows a fragment under this tag, always
        // built by dateRangePicker, whose selection is a Pair of Long millis.
        @Suppress("UNCHECKED_CAST")
        val rangePicker = materialDatePicker as MaterialDatePicker<Pair<Long, Long>>

        // Clearing first stops listeners from piling up on each resume and drops any listener that
        // still holds an older onDateRangeSelected.
        rangePicker.clearOnPositiveButtonClickListeners()
        rangePicker.addOnPositiveButtonClickListener(
          FunctionConsumer<Pair<Long, Long>> { range ->
            val startLocalDate = epochMillisToLocalDate(range.first)
            val endLocalDate = epochMillisToLocalDate(range.second)
            onDateRangeSelected(startLocalDate, endLocalDate)
          }
        )
      }
    }
  }

  val label = stringResource(id = R.string.l_leave_dates_label)

  // The field stays blank unless both ends are set; one date alone is not shown.
  val value = if (startDate != null && endDate != null) {
    formatLeaveDateRange(context, startDate, endDate)
  } else {
    ""
  }

  // Any non-null error, whatever its kind, shows the same empty-dates message.
  val errorText = when {
    error != null -> {
      stringResource(id = R.string.l_leave_dates_empty)
    }
    else -> null
  }

  SupportingTextField(
    label = label,
    modifier = modifier,
    value = value,
    leadingIcon = { Icon(Icons.Default.DateRange, contentDescription = null) },
    errorText = errorText,
    onClick = {
      val builder = MaterialDatePicker.Builder
        .dateRangePicker()
        .setTitleText(R.string.l_leave_dates_picker_title)

      if (startDate != null && endDate != null) {
        // The picker's selection is epoch millis at UTC midnight; for example a date one day after
        // the epoch gives 86400 seconds, so 86,400,000 ms.
        val startLong = startDate.atStartOfDay(ZoneOffset.UTC)
          .toEpochSecond() * 1000
        val endLong = endDate.atStartOfDay(ZoneOffset.UTC)
          .toEpochSecond() * 1000

        builder.setSelection(Pair(startLong, endLong))
      }

      val picker = builder.build()

      picker.show(fragmentManager, "date_range_picker_tag")

      picker.addOnPositiveButtonClickListener(
        FunctionConsumer<Pair<Long, Long>> { range ->
          val startLocalDate = epochMillisToLocalDate(range.first)
          val endLocalDate = epochMillisToLocalDate(range.second)

          // Same conversion as the resume path, so both routes deliver equal dates.
          onDateRangeSelected(startLocalDate, endLocalDate)
        }
      )
    }
  )
}
