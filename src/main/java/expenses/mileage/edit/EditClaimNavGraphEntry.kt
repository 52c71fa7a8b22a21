/*
 * Lets the edit claim page act as a navigation destination. It holds the claim view model, the
 * document view model and the screen callbacks, and draws EditMileageClaimPage with them when the
 * destination is shown.
 */
package expenses.mileage.edit

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.obvedex.expenses.presentation.ui.document.DocumentViewModel
import com.obvedex.expenses.presentation.ui.edit.mileage.EditMileageClaimViewModel

internal class EditClaimNavGraphEntry(
    private val viewModel: EditMileageClaimViewModel,
    private val documentViewModel: DocumentViewModel,
    private val callbacks: EditMileageClaimScreenCallbacks
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // The page is built only from the constructor values, so every visit to this destination
        // uses the same view models.
        EditMileageClaimPage(
            viewModel,
            documentViewModel,
            callbacks,
        )
    }
}
