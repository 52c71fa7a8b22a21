/*
 * Renders one submitter as a clickable list row with a text label, an initials avatar and a check
 * mark when selected. The row merges its descendants' semantics, so accessibility treats it as one
 * node. The headline sets its content description to the label. The avatar's semantics are
 * cleared, so the initials add nothing to that merged node.
 */
package app.submitter

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.expense.Submitter
import app.ui.avatarWithInitials
import app.ui.listItem
import beanie.PayrollBeanieProvider
import com.obvedex.payday.R
import ui.checkmark.CheckedIcon

@Composable
fun SubmitterItem(
    modifier: Modifier = Modifier,
    submitter: Submitter,
    selected: Boolean,
    appUserId: String,
    onSubmitterClicked: (Submitter) -> Unit
) {
    val name = submitter.displayName
    // Compares the submitter id with appUserId: if they match, the name is put into the
    // self-approver format string; otherwise the plain display name is the label.
    val label = when (submitter.id) {
        appUserId -> stringResource(R.string.self_approver_format, name)
        else -> name
    }
    // The click passes the whole submitter object, not just its id, to onSubmitterClicked.
    listItem(
        modifier = modifier
            .semantics(mergeDescendants = true, properties = SemanticsNoOp)
            .clickable { onSubmitterClicked(submitter) },
        headline = { Text(label, modifier = Modifier.semantics { contentDescription = label }) },
        leadingContent = {
            val colors = PayrollBeanieProvider.colorsFor(submitter.displayName)
            avatarWithInitials(
                backgroundColor = colors.background,
                foregroundColor = colors.foreground,
                text = PayrollBeanieProvider.initials(2, submitter.displayName),
                modifier = Modifier
                    .size(32.dp)
                    .clearAndSetSemantics(ClearSemantics))
        },
        trailingContent = {
            // Selected item icon
            if (selected) CheckedIcon()
        }
    )
}
