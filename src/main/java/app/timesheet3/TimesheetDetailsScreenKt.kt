/*
 * Hosts the timesheet details flow as a Scaffold with a snackbar host around a nested NavHost. The
 * start destination is the approval route or the details route, depending on showWarningLevel. A
 * remembered Ref holds the pending TimesheetEvent; the system back handler passes it to onFinish,
 * and it also goes to the graph builder as pendingResult. A navigation result channel reloads the
 * timesheet whenever a launched screen returns true.
 */
package app.timesheet3

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.rememberNavController
import app.ui.NavHostScreen
import com.obvedex.timesheets.ui.approval.TimesheetApprovalDetailsViewModel
import com.obvedex.timesheets.ui.details.TimesheetDetailsViewModel
import dev.enro.core.compose.registerForNavigationResult
import kotlin.jvm.internal.Ref
import timesheets.domain.TimesheetEvent

@Composable
internal fun DetailsScreen(
    id: String,
    onFinish: (TimesheetEvent?) -> Unit,
    showWarningLevel: Boolean,
) {
    // A plain Ref, not Compose state: writing it triggers no recomposition, and remember keeps the
    // same holder across recompositions, so values set by child screens last until back is
    // pressed.
    val updatedState = remember { Ref.ObjectRef<TimesheetEvent?>() }

    // Ensure the system back gesture respects the updated state of the timesheet.
    BackHandler {
        // Passes null when nothing has been stored.
        onFinish(updatedState.element)
    }

    val navHostController = rememberNavController()
    val scaffoldState = rememberScaffoldState()
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current

    // Recreated whenever any of its inputs change.
    val hostState = remember(
        id,
        navHostController,
        scaffoldState,
        coroutineScope,
        context,
    ) {
        TimesheetDetailsHostState(
            timesheetId = id,
            navHostController = navHostController,
            scaffoldState = scaffoldState,
            coroutineScope = coroutineScope,
            context = context,
        )
    }

    // Both view models are handed to the graph builder, so the destinations it builds receive
    // these instances.
    val viewModel = hiltViewModel<TimesheetDetailsViewModel>()
    val approvalViewModel = hiltViewModel<TimesheetApprovalDetailsViewModel>()

    // A false result is ignored; only true reloads the timesheet for the host state's current id.
    val onResult: (success: Boolean) -> Unit = { success ->
        if (success) viewModel.loadTimesheet(hostState.timesheetId)
    }

    val resultChannel = registerForNavigationResult<Boolean>(onResult = onResult)

    // Uses the scaffold state held by hostState, the instance remembered above, so whatever the
    // host state posts to it shows in this SnackbarHost.
    Scaffold(
        scaffoldState = hostState.scaffoldState,
        snackbarHost = { SnackbarHost(it) },
    ) { contentPadding ->
        NavHostScreen(
            navController = hostState.navHostController,
            startDestination = when (showWarningLevel) {
                // Example: showWarningLevel true opens on ApprovalRoute first; false opens on
                // TimesheetDetailsKey2.
                true -> ApprovalRoute
                false -> TimesheetDetailsKey2
            }.route,
            modifier = Modifier.padding(contentPadding),
            builder = TimesheetNavHostContent(
                hostState = hostState,
                timesheetDetailsViewModel = viewModel,
                timeblockDetailsDestination = resultChannel,
                pendingResult = updatedState,
                onResult = onFinish,
                approvalViewModel = approvalViewModel,
            ),
        )
    }
}
