/*
 * Renders a full-width list for choosing a BreakKind: a subtitle, then one selectable row per enum
 * constant, each followed by a divider. The row equal to selectedType shows a check icon. Tapping
 * any row hands that constant to onClick. The caller owns the selection and must pass the new
 * value back in for the check to move. Row text and the icon's content description both come from
 * localizedLabel.
 */
package app.schedule.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.model.BreakKind
import app.theme.resolveSurfaceColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.ListItem
import com.obvedex.payday.R

@Composable
internal fun IntervalTypeSelector(
    selectedType: BreakKind,
    onClick: (BreakKind) -> Unit
) =
    Column(Modifier.fillMaxWidth()) {
        Text(
            stringResource(id = R.string.ts_interval_type_subtitle),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            style = resolveSurfaceColors().detailStyle
        )
        // Iterates every BreakKind constant in declaration order, so any constant that
        // localizedLabel does not match still gets a row, with an empty label.
        for (type in BreakKind.values()) {
            ListItem(
                modifier = Modifier
                    .selectable(
                        selected = selectedType == type,
                        onClick = { onClick(type) }
                    ),
                headlineContent = { Text(text = type.localizedLabel()) },
                trailingContent = {
                    if (selectedType == type) Icon(
                        Icons.Default.Check,
                        contentDescription = type.localizedLabel(),
                        modifier = Modifier.size(width = 16.dp, height = 12.dp),
                        tint = MaterialTheme.colors.primary
                    )
                }
            )
            Divider()
        }
    }

/**
 * Must run inside composition because stringResource reads the current resources. Any kind other
 * than Work and Break yields an empty string.
 */
@Composable
internal fun BreakKind.localizedLabel() = when (this) {
    BreakKind.Work -> stringResource(R.string.ts_interval_work_label)
    BreakKind.Break -> stringResource(R.string.ts_interval_break_label)
    else -> ""
}
