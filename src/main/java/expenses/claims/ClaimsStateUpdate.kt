/*
 * Builds an update that replaces the selected label in the claims state. The update maps the view
 * model's currentState through SelectedLabelUpdate and does not read the state passed to invoke.
 */
package expenses.claims

import app.async.AsyncState
import app.async.map
import com.obvedex.expenses.presentation.ui.lists.YourClaimsViewModel
import app.expense.Label

// Applies the selected label to the view model's current state.
class ClaimsStateUpdate(private val viewModel: YourClaimsViewModel, private val selectedLabel: Label?) : Function1<AsyncState<YourClaimsState>, AsyncState<YourClaimsState>> {
    override fun invoke(current: AsyncState<YourClaimsState>): AsyncState<YourClaimsState> {
        return viewModel.currentState.map(SelectedLabelUpdate(selectedLabel))
    }
}
