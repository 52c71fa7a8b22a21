/*
 * Draws the home shell from the HomeViewModel state it is given: the state picks what fills the
 * padded body, while the top bar and update banner show in every state. Reading
 * homeStateProvider.value here makes each new HomeUiState recompose the whole shell. A tab tap
 * goes back to the view model as an index. The view model keeps that choice and emits a new
 * ContentState, and the pager shows its selectedIndex. For a ContentState the tabs are copied into
 * the activity's pager adapter, so the adapter's list follows the last ContentState shown.
 */
package com.obvedex.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.async.AsyncState
import app.compose.screens.ErrorScreenPreview
import app.compose.screens.HomeTopBar
import app.compose.screens.NoAccessError
import app.compose.screens.NoSubscriptionsError
import app.compose.screens.PayrollNotProvisionedError
import app.compose.screens.UserAvatarViewState
import app.inappupdate.InAppUpdateState
import app.inappupdate.UpdateBanner
import app.network.model.Organisation
import app.ui.ErrorWidgets
import app.ui.LoadingScreen
import com.obvedex.home.HomeViewModel.HomeUiState
import com.obvedex.payday.R
import com.obvedex.shell.DormeRaKey
import com.obvedex.shell.ForceUpdateNavKeys
import com.obvedex.shell.ProfileKey
import dev.enro.core.forward
import dev.enro.core.getNavigationHandle
import dev.enro.core.replaceRoot

/**
 * The home shell: the top bar (avatar opens the profile, the organisation name opens the
 * organisation picker), the tabs of the loaded configuration in the activity's pager, or the
 * screen that stands in for them, and the in-app update banner.
 */
@Composable
internal fun HomeRootContent(
    homeStateProvider: State<HomeUiState>,
    activity: HomeActivity,
    resources: InAppUpdateState,
    userAvatarResource: State<AsyncState<UserAvatarViewState>>,
    organizationStateProvider: State<AsyncState<Organisation?>>,
) {
    // The activity is the view model store owner, so this is the activity's HomeViewModel.
    val homeViewModel: HomeViewModel = viewModel()
    // Taken from the activity, so the forward and replaceRoot calls below act on the activity's
    // own navigation.
    val navigation = activity.getNavigationHandle()
    val state = homeStateProvider.value

    // The tapped screen becomes its position in the loaded tabs. Outside ContentState the list is
    // empty, and a screen that is not in the list gives indexOf -1. selectScreen then gets null
    // from getOrNull(-1) and returns, so such a tap changes nothing.
    HomeScaffold(
        state = state,
        onMenuClicked = { screen ->
            val screens = (state as? HomeUiState.ContentState)?.config?.screens ?: emptyList()
            homeViewModel.selectScreen(screens.indexOf(screen))
        },
        topBar = {
            HomeTopBar(
                userState = userAvatarResource.value,
                orgState = organizationStateProvider.value,
                onAvatarClick = { navigation.forward(ProfileKey()) },
                onOrgClick = { navigation.forward(DormeRaKey()) },
            )
        },
    ) { paddingValues ->
        Box(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            when (state) {
                // Idle and loading look the same: a full-size loading screen.
                HomeUiState.IdleState, HomeUiState.LoadingState -> LoadingScreen(modifier = Modifier.fillMaxSize())
                is HomeUiState.ContentState -> {
                    // The pager's adapter shows the loaded tabs; it is told only when they change.
                    val adapter = activity.shellLazy.value
                    // List equality compares element by element, so a recomposition with the same
                    // screens leaves the adapter alone. Only a changed configuration clears and
                    // refills it before notifyDataSetChanged.
                    if (adapter.tabs != state.config.screens) {
                        adapter.tabs.clear()
                        adapter.tabs.addAll(state.config.screens)
                        adapter.notifyDataSetChanged()
                    }
                    activity.Content(page = state.config.selectedIndex)
                }
                HomeUiState.EmptyState -> ErrorScreenPreview()
                // Retry goes through refresh, which resets the state and reloads from the server
                // instead of the cache.
                HomeUiState.ErrorState -> ErrorWidgets.LoadFailureWidget(
                    modifier = Modifier.align(Alignment.Center),
                    title = stringResource(R.string.x4e_xui_general_error_title),
                    action = { homeViewModel.refresh() },
                )
                // Keyed on Unit, the effect runs once while this state stays composed, so the root
                // is replaced a single time rather than on each recomposition.
                HomeUiState.ForceUpdateState -> LaunchedEffect(Unit) {
                    navigation.replaceRoot(ForceUpdateNavKeys())
                }
                is HomeUiState.NoAccessState -> NoAccessError(orgName = state.orgName)
                is HomeUiState.NoSubscriptionsState -> NoSubscriptionsError(orgName = state.orgName)
                is HomeUiState.PayrollNotProvisionedState -> PayrollNotProvisionedError(orgName = state.orgName)
            }
            // Composed after the state content in the same Box, the banner is drawn above it at
            // the bottom centre whatever the state.
            Box(modifier = Modifier.align(Alignment.BottomCenter)) {
                UpdateBanner(inAppUpdateState = resources)
            }
        }
    }
}
