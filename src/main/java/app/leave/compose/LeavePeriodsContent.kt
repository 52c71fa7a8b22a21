/*
 * Renders a leave periods section: a header row with a subtitle and an edit icon button, then one
 * label-value row per period showing its description and formatted duration. When the list is
 * null, the edit button does nothing and only the header shows.
 */
package app.leave.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import app.format.formatDuration
import app.leave.model.LeavePeriod
import app.theme.resolveSurfaceColors
import app.ui.LabelValue
import app.ui.TextButton
import com.obvedex.payday.R

/**
 * Holds the periods and the edit action; the UI is produced by the invoke extension below.
 */
internal class LeavePeriodsContent(
  val items: List<LeavePeriod>?,
  val onSave: () -> Unit
) {
  @Composable
  operator fun AnimatedVisibilityScope.invoke() {
    Column(
      modifier = Modifier.testTag("Leave periods list")
    ) {
      Row(
        modifier = Modifier.fillMaxWidth().padding(start = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween
      ) {
        // Aligning the subtitle and button by FirstBaseline keeps their text on one line despite
        // their different heights.
        Text(
          text = stringResource(id = R.string.l_leave_periods_subtitle),
          modifier = Modifier.alignBy(FirstBaseline),
          style = resolveSurfaceColors().textStyle
        )
        // The click calls onSave only when items is non-null, so an empty list still triggers it.
        TextButton(
          modifier = Modifier.alignBy(FirstBaseline),
          onClick = { items?.let { onSave() } },
          content = { Icon(Icons.Default.Edit, contentDescription = stringResource(R.string.l_edit_button_content_description)) }
        )
      }
      // An empty list draws no rows, the same as null.
      items?.let {
        it.forEach { it ->
          LabelValue(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = it.periodDescription,
            value = formatDuration(it.leaveDuration)
          )
        }
      }
    }
  }
}
