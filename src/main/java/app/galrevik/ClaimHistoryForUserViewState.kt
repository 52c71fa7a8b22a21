/*
 * Pairs the submitter whose claim history is shown with a paged flow of claim rows.
 */
package app.galrevik

import androidx.paging.PagingData
import fenvirel.ExpenseSubmitter
import kotlinx.coroutines.flow.Flow

data class ClaimHistoryForUserViewState(
  val submitter: ExpenseSubmitter,
  val pagingData: Flow<PagingData<ClaimViewModel>>,
)
