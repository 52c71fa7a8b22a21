/*
 * Holds the picker's UI state: a focus flag backed by the caller's MutableState, the list scroll
 * state and a derived isScrolled flag. Creating it clears the search term and forwards view model
 * events to onEvent while the given scope lives.
 */
package dormera

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import com.obvedex.organisations.DormeRaViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class DormeRaState(
    searchBarFocussed: MutableState<Boolean>,
    val scrollState: LazyListState,
    coroutineScope: CoroutineScope,
    val viewModel: DormeRaViewModel,
    val onEvent: (PickerEvent) -> Unit
) {

    var searchBarFocused by searchBarFocussed
    /**
     * True unless the first item sits exactly at offset 0: index 0 with offset 12 gives true, and
     * index 0 with offset 0 gives false.
     */
    val isScrolled: State<Boolean> =
        derivedStateOf { scrollState.firstVisibleItemIndex != 0 || scrollState.firstVisibleItemScrollOffset != 0 }

    init {
        viewModel.updateState(SearchTermUpdate(""))
        viewModel.events.onEach { onEvent(it) }.launchIn(coroutineScope)
    }
}
