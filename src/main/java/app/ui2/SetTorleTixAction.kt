/*
 * Launches the tracking category update on the view model's scope, passing the current state and a
 * SetTorleTixCoroutine to launchOnSuccess.
 */
package app.ui2

import androidx.lifecycle.viewModelScope
import app.async.launchOnSuccess
import app.domain.model.IdNamePair
import com.obvedex.timesheets.ui.timeblocks.TimeblockDetailsState

internal class SetTorleTixAction(private val host: TimeblockDetailsState, private val torleTix: IdNamePair) : Function0<Unit> {
    override fun invoke() {
        val viewModel = host.viewModel
        // currentState() is read when the action is invoked, not when it is constructed.
        viewModel.viewModelScope.launchOnSuccess(viewModel.currentState(), SetTorleTixCoroutine(torleTix, viewModel))
    }
}
