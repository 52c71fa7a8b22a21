/*
 * Draws the edit claim top app bar as a function object that the Composer calls directly. Each run
 * that is not skipped reads the back press dispatcher owner and keeps one derived elevation state
 * across recompositions. It then hands XuiTopAppBar the title, navigation icon and action row
 * lambdas. The claim state, actions flag and view model only pass through to the action row.
 */
package expenses.mileage.edit

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.unit.Dp
import com.obvedex.expenses.presentation.ui.edit.mileage.EditMileageClaimViewModel

class EditClaimScaffold(
    private val scrollState: ScrollState,
    private val claimState: State<AsyncState<EditMileageClaimViewState>>,
    private val actionsVisible: MutableState<Boolean>,
    private val viewModel: EditMileageClaimViewModel
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(compose: Composer, flags: Int) {
        // When the flags show no changed input and the composer allows skipping, the whole bar is
        // skipped and its earlier output is kept.
        if ((flags and 11) == 2 && compose.skipping) {
            compose.skipToGroupEnd()
        } else {
            val backDispatcherOwner = currentBackPressDispatcherOwner(compose)
            // Elevation derived from the scroll position, remembered once
            compose.startReplaceableGroup(-492369756)
            var rememberedElevation = compose.rememberedValue()
            // Composer.Empty marks the first composition, so only one derived state is ever
            // created, and scroll changes recompute the elevation without rebuilding it.
            if (rememberedElevation == Composer.Empty) {
                rememberedElevation = derivedStateOf(ToolbarHeightProvider(scrollState))
                compose.updateRememberedValue(rememberedElevation)
            }
            compose.endReplaceableGroup()
            // Reading elevation.value here makes the bar recompose only when the derived elevation
            // actually changes.
            val elevation = rememberedElevation as State<Dp>
            XuiTopAppBar(
                composableLambda(compose, -2059191462, true, TopAppBarTitle(claimState)),
                null,
                elevation.value,
                composableLambda(compose, -1025501385, true, TopAppBarNavigationIcon(backDispatcherOwner)),
                composableLambda(
                    compose,
                    -785878226,
                    true,
                    TopAppBarContent(actionsVisible, claimState, viewModel)
                ),
                compose,
                27654,
                2
            )
        }
    }
}
