package app.billable

import app.async.AsyncState

/**
 * Immutable view state for the Billable picker screen.
 */
data class BillablePickerViewState( val searchQuery: String? = null, val content: AsyncState<BillablePickerViewContent> = AsyncState.none(),
val type: AsyncState<PickerCategory> = AsyncState.none()) {
    /**
     * Category held in the type field, wrapped in an AsyncState.
     */
    enum class PickerCategory { Contacts, Projects, All }


}
