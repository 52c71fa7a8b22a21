/*
 * Selects an organisation: picking the current one again emits AlreadySelected, and otherwise the
 * organisation is saved and then Switched is emitted.
 */
package dormera

import app.network.model.Organisation
import com.obvedex.organisations.DormeRaViewModel

internal class SelectOrganisationCoroutine(private val viewModel: DormeRaViewModel, private val organisation: Organisation) {
    suspend operator fun invoke() {
        // Organisations are compared by id, and a null current organisation takes the save path
        // unless organisation.id is also null.
        if (viewModel.currentState().currentOrganisation?.id == organisation.id) {
            viewModel.eventChannel.emit(PickerEvent.AlreadySelected)
        } else {
            viewModel.selectionStore.saveOrganisation(organisation)
            viewModel.eventChannel.emit(PickerEvent.Switched)
        }
    }
}
