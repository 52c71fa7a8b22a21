/*
 * Supplies one claimant's claim-history route: it takes a Hilt view model, starts its load and
 * titles the top bar from the loaded state, with a back button. Once the state succeeds, the paged
 * claims are collected and either listed, each row opening the claim details through an
 * activity-result contract, or replaced by an empty message naming the submitter. An error shows a
 * retry that calls load again, and every other state shows the loading screen.
 */
package app.galrevik

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import app.async.AsyncState
import app.async.getOrNull
import app.expense.ClaimForUserOverview
import app.expenses2.ClaimDetailsContract
import app.ui.LoadFailureWidget
import app.ui.LoadingScreen
import com.obvedex.payday.R
import com.obvedex.payroll.approvals.ui.expenses.users.history.ClaimHistoryForUserViewModel

/** The claimants list's second route (written: it exists nowhere): one claimant's claims. */
object ClaimHistoryComposables {
  /**
   * LaunchedEffect keyed on the view model runs load once for each view model instance, not on
   * every recomposition, and the details launcher ignores its result.
   */
  val claimHistoryRouteContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    val viewModel: ClaimHistoryForUserViewModel = hiltViewModel()
    LaunchedEffect(viewModel) { viewModel.load() }
    val state by viewModel.stateFlow.collectAsState()
    val resources = LocalContext.current.resources
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val details = rememberLauncherForActivityResult(ClaimDetailsContract()) { }
    Scaffold(topBar = {
      TopAppBar(
        title = { Text(state.getOrNull()?.let(ClaimSubmitterLabel(resources)) ?: "") },
        navigationIcon = {
          IconButton(onClick = { dispatcher?.onBackPressed() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
        },
      )
    }) { padding ->
      val modifier = Modifier.fillMaxSize().padding(padding)
      // Binding the state to current lets each branch smart-cast it to Success or Error.
      when (val current = state) {
        is AsyncState.Success -> {
          val claims = current.value.pagingData.collectAsLazyPagingItems()
          // The empty state needs both zero items and a refresh that is not loading or failed.
          // While the first page is still loading, the empty message does not appear; the list
          // branch draws no rows instead.
          if (claims.itemCount == 0 && claims.loadState.refresh is LoadState.NotLoading) {
            ClaimHistoryEmptyState.showEmptyState(current.value.submitter.displayName, modifier)
          } else {
            LazyColumn(modifier) {
              // An item that is not loaded yet comes back null and draws nothing.
              items(claims.itemCount) { index ->
                val claim = claims[index] ?: return@items
                // Distance overviews open as mileage claims, and every other overview opens as an
                // expense.
                val type = if (claim.overview is ClaimForUserOverview.DistanceClaimForUserOverview) {
                  ClaimDetailsContract.ClaimType.MILEAGE
                } else {
                  ClaimDetailsContract.ClaimType.EXPENSE
                }
                // The tap passes the overview's id, the chosen type and canEditOnClick to the
                // details screen.
                ClaimOverviewRow.showOverview(
                  Modifier.clickable { details.launch(ClaimDetailsContract.Params(claim.overview.id, type, claim.canEditOnClick)) },
                  claim.overview,
                )
              }
            }
          }
        }
        is AsyncState.Error -> LoadFailureWidget(modifier, stringResource(R.string.la_load_failed_expenses), onRetry = viewModel::load)
        else -> LoadingScreen(modifier)
      }
    }
  }
}
