/*
 * Renders the empty-list card for one claims group, reading the view model's state to decide
 * whether a label filter is active. With no filter it shows group-specific title and message
 * strings and the no-claims image. With a filter it shows a generic title, a message formatted
 * with the group's tab label and the label's name, and the filtered image.
 */
package app.claims.ui

import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.async.getOrNull
import app.expense.ClaimStatus2
import app.ui.ImageTitleCard
import com.obvedex.expenses.presentation.ui.lists.YourClaimsViewModel
import com.obvedex.payday.R
import expenses.claims.YourClaimsState

@Composable
fun YourClaimsContent(
    modifier: Modifier = Modifier,
    model: YourClaimsViewModel = viewModel(),
    group: ClaimStatus2,
) {
    val stateFlow by model.stateFlow.collectAsState()
    // If the state holds no YourClaimsState, state is null, so selectedLabel is null and the
    // unfiltered branch runs.
    val state = stateFlow.getOrNull<YourClaimsState>()
    val selectedLabel = state?.selectedLabel

    // These are declared without values, so each branch below must assign all three exactly once.
    val title: String
    val message: String
    val image: Int

    if (selectedLabel == null) {
        title = stringResource(
            when (group) {
                ClaimStatus2.Draft -> R.string.exp_no_draft_claims_title

                ClaimStatus2.InProgress -> R.string.exp_no_in_progress_claims_title

                ClaimStatus2.Completed -> R.string.exp_no_completed_claims_title
            }
        )
        message = stringResource(
            when (group) {
                ClaimStatus2.Draft -> R.string.exp_no_draft_claims_message

                ClaimStatus2.InProgress -> R.string.exp_no_in_progress_claims_message

                ClaimStatus2.Completed -> R.string.exp_no_completed_claims_message
            }
        )
        image = R.drawable.exp_img_no_claims
    } else {
        title = stringResource(R.string.exp_no_filtered_claims_title)
        // The format string gets two arguments in order: the tab-label string for the group, then
        // selectedLabel.name.
        message = stringResource(
            R.string.exp_no_filtered_claims_message,
            stringResource(
                when (group) {
                    ClaimStatus2.Draft -> R.string.exp_tab_label_draft

                    ClaimStatus2.InProgress -> R.string.exp_tab_label_in_progress

                    ClaimStatus2.Completed -> R.string.exp_tab_label_completed
                }
            ),
            selectedLabel.name
        )
        image = R.drawable.exp_img_no_filtered_claims
    }

    ImageTitleCard(
        image = { Image(painterResource(image), null) },
        title = { Text(title) },
        subtitle = { Text(message) },
        modifier = modifier
    )
}
