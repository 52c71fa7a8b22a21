/*
 * Renders one LeaveRecord as a clickable row: an initials avatar, then its reason as the main line
 * and an optional comment line below. The reason string alone feeds the avatar colours, the
 * initials and the main text.
 */
package employee.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.avatar.AvatarUtils
import app.leave4.LeaveRecord
import app.theme.resolvePalette
import app.theme.resolveSurfaceColors
import app.ui.avatarWithInitials

@Composable
fun EmployeeRow(employee: LeaveRecord, onClick: () -> Unit) {
    val colors = AvatarUtils.avatarColors(employee.reason)
    val initials = AvatarUtils.initials(count = 2, name = employee.reason)
    // clickable comes before padding, so the touch area includes the padding around the content.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        avatarWithInitials(
            backgroundColor = colors.background,
            textColor = colors.content,
            initials = initials,
        )
        Spacer(modifier = Modifier.size(12.dp))
        // weight(1F) gives the text column the width left after the avatar and spacer, so long
        // text ellipsizes instead of widening the row.
        Column(modifier = Modifier.weight(1F), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(
                text = employee.reason,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = resolveSurfaceColors().body,
            )
            // Null and empty comments both drop the second line, and the !! below relies on this
            // check.
            if (!employee.comment.isNullOrEmpty()) {
                // Both the color argument and the style set a colour; in Material 3 Text, a
                // specified color argument takes precedence over the style's colour.
                Text(
                    text = employee.comment!!,
                    modifier = Modifier.padding(top = 4.dp),
                    color = resolvePalette().content.secondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = resolveSurfaceColors().caption.copy(color = resolvePalette().content.tertiary),
                )
            }
        }
    }
}
