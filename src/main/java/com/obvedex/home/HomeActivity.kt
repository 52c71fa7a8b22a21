/*
 * Hosts the home screen: it draws edge to edge, turns the state flows of three view models into
 * Compose state and passes them, with the in-app update state, to the themed root content. Tab
 * pages are shown through a classic pager view embedded in Compose, and each resume records a
 * screen view with the support chat service.
 */
package com.obvedex.home

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.WindowCompat
import app.activity.HomePagerFactory
import app.activity.HomeTabAdapter
import app.activity.InjectableActivity
import app.activity.TabPageChangeHandler
import app.inappupdate.rememberInAppUpdateState
import app.support.intercom.SupportChatService
import app.timesheet.tracking.TimesheetEventLogger
import app.ui.theme.ProvideThemeContent
import com.obvedex.home.views.UserAvatarViewModel
import com.obvedex.shell.HomeKey
import dev.enro.core.navigationHandle
import javax.inject.Inject

class HomeActivity : InjectableActivity() {

    @Inject
    lateinit var payrollBeanie: TimesheetEventLogger

    @Inject
    lateinit var intercom: SupportChatService

    /**
     * This is the "Home" view model.
     */
    private val homeViewModel: HomeViewModel by viewModels()

    /**
     * View model for the current organisation.
     */
    private val organisationViewModel: CurrentOrganisationViewModel by viewModels()

    /**
     * View model that holds the user avatar state.
     */
    private val userAvatarViewModel: UserAvatarViewModel by viewModels()

    /**
     * Navigation handle for the home content.
     */
    private val navigation by navigationHandle<HomeKey> {
        defaultKey(HomeKey())
    }

    /**
     * Builds the tab adapter only on first access, so creating the activity does not construct it.
     */
    internal val shellLazy = lazy {
        HomeTabAdapter(activity = this)
    }

    @Composable
    internal fun Content(
        modifier: Modifier = Modifier,
        page: Int
    ) {
        // The factory creates the pager view once, while the update handler runs again on
        // recomposition with the current page, so a new page value reaches the existing view
        // instead of rebuilding it.
        AndroidView(
            factory = HomePagerFactory(activity = this),
            modifier = modifier.fillMaxSize(),
            update = TabPageChangeHandler(
                page = page,
                activity = this
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets content draw behind the system bars, so composables must handle window insets
        // themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {

            // Each collectAsState subscribes while this composition is active and triggers
            // recomposition on every new value.
            val organisations = organisationViewModel.stateFlow.collectAsState()
            val homeState = homeViewModel.stateFlow.collectAsState()
            val userAvatar = userAvatarViewModel.stateFlow.collectAsState()
            val resources = rememberInAppUpdateState()

            ProvideThemeContent {
                HomeRootContent(
                    homeStateProvider = homeState,
                    activity = this@HomeActivity,
                    resources = resources,
                    userAvatarResource = userAvatar,
                    organizationStateProvider = organisations,
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from other screens, not only on first creation.
        intercom.logScreenViewed()
    }
}
