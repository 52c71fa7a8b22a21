package expenses.mileage.edit

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.ScrollState
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.async.AsyncState
import app.expense.MileageClaim
import com.obvedex.expenses.presentation.ui.edit.mileage.EditMileageClaimViewModel
import com.obvedex.payday.R

/**
 * The mileage page's top bar: its title and the given back arrow ([EditMileageTopBar]), raised
 * while the page is scrolled ([ToolbarHeightProvider]). Deleting goes through the page's own button.
 */
@Composable
internal fun EditMileageClaimTopBar(
    scrollState: ScrollState,
    loadableState: AsyncState<EditMileageClaimViewState>,
    viewModel: EditMileageClaimViewModel,
    onDeleteClick: () -> Unit,
) {
    val elevation by remember(scrollState) { derivedStateOf(ToolbarHeightProvider(scrollState)) }
    TopAppBar(
        title = { Text(stringResource(R.string.distance_claim)) },
        navigationIcon = { EditMileageTopBar(LocalOnBackPressedDispatcherOwner.current) },
        elevation = elevation,
    )
}

/** The page's more-details section: the given [EditMileageClaimContent] of `EditMileageClaimContent.kt`. */
@Composable
internal fun MileageClaimMoreDetails(
    state: EditMileageClaimViewState,
    callbacks: EditMileageClaimScreenCallbacks,
    model: EditMileageClaimViewModel,
) = EditMileageClaimContent(state, callbacks, model)

/** The claim's fields beyond the page's own (the more-details section's gap): the mileage model carries none. */
internal val MileageClaim.additionalFields: List<Any> get() = emptyList()
