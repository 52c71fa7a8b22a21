/*
 * Loads one filtered list of leaves into an async state that the list screen observes. Subclasses
 * supply the filter and repository. Each load first sets a loading or refreshing state, then
 * replaces it with the repository's success or error.
 */
package app.leave.list

import androidx.lifecycle.viewModelScope
import app.async.AsyncState
import app.async.map
import app.leave.model.LeaveListFilter
import app.leaves.domain.GetLeaveRequests
import app.state.StateHolder
import app.state.StateUpdatePolicy
import app.state.StateViewModel
import kotlinx.coroutines.launch

public abstract class LeaveListViewModel(
  public val filterBy: LeaveListFilter,
  public val repository: GetLeaveRequests,
) : StateViewModel<AsyncState<out LeaveListViewState>>() {
  /**
   * Starts as none until the first load.
   */
  override val stateFlow: StateHolder<AsyncState<LeaveListViewState>> = StateViewModel.createState(this, AsyncState.none(), StateUpdatePolicy())

  public override fun stateHolder(): StateHolder<AsyncState<LeaveListViewState>> {
    return this.stateFlow
  }

  public fun load(refresh: Boolean) {
    val loading: AsyncState<LeaveListViewState> = AsyncState.loading()
    // Keeps the loaded items visible while they are refreshed.
    val refreshing: AsyncState<LeaveListViewState> = this.currentState().map(RefreshingTransform.instance)
    // When mapping the current state gives Success, the refreshing copy is set. For example, after
    // a load of two leaves the state becomes Success with those two leaves and isRefreshing true;
    // from none or error it becomes loading.
    this.setState(newState = if ((loading !is AsyncState.Success<*>) && (refreshing is AsyncState.Success<*>)) refreshing else loading)
    this.viewModelScope.launch() {
      // The refresh flag goes to the repository together with this list's filter.
      val result = this@LeaveListViewModel.repository(this@LeaveListViewModel.filterBy, refresh)
      if (result.isSuccess) {
        this@LeaveListViewModel.setState(AsyncState.success(LeaveListViewState(items = result.getOrThrow(), isRefreshing = false)))
      }
      // A failed result carries its exception, which becomes the error state.
      val throwable = result.exceptionOrNull()
      if (throwable != null) {
        this@LeaveListViewModel.setState(AsyncState.error(throwable))
      }
    }
  }

  /**
   * Copies the items and marks them refreshing; load reuses the shared instance instead of
   * creating a new one.
   */
  public class RefreshingTransform : Function1<LeaveListViewState, LeaveListViewState> {
    public override operator fun invoke(prev:
        LeaveListViewState): LeaveListViewState = LeaveListViewState(items = prev.items, isRefreshing = true)

    public companion object {
      public val instance: RefreshingTransform = RefreshingTransform()
    }
  }
}
