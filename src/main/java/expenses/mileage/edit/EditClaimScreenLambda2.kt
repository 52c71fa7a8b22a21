/*
 * Holds the arguments of one EditMileageClaimContent call and replays that call whenever a
 * Composer invokes it. The incoming flags are not read. The call sends changedFlags with its
 * lowest bit forced on through updateChangedFlags, and changedFlags2 exactly as stored.
 */
package expenses.mileage.edit

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.obvedex.expenses.presentation.ui.document.DocumentViewModel
import com.obvedex.expenses.presentation.ui.edit.mileage.EditMileageClaimViewModel

class EditClaimScreenLambda2(
    private val modifier: Modifier,
    private val viewModel: EditMileageClaimViewModel,
    private val documentViewModel: DocumentViewModel,
    private val callbacks: EditMileageClaimScreenCallbacks,
    private val onSave: () -> Unit,
    private val changedFlags: Int,
    private val changedFlags2: Int
) : (Composer, Int) -> Unit {
    override fun invoke(compose: Composer, flags: Int) {
        EditMileageClaimContent(
            modifier,
            viewModel,
            documentViewModel,
            callbacks,
            onSave,
            compose,
            updateChangedFlags(changedFlags or 1),
            changedFlags2
        )
    }
}
