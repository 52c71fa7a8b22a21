/*
 * Contract the user-list screen draws from: a state stream, load and search triggers, and shared
 * scaffold and list state.
 */
package fenvirel

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ScaffoldState
import app.async.AsyncState
import kotlinx.coroutines.flow.StateFlow

interface FenviRelActions {
  fun load()
  fun search(query: String)
  
  val usersState: StateFlow<AsyncState<ExpenseUserListViewState>>
  val scaffoldState: ScaffoldState
  val lazyListState: LazyListState
 
}
