/*
 * Hosts the employees screen: it starts a load on entry, lays out a collapsing toolbar over a
 * body, and picks the body from the view model's async state: the employee list, a retry widget or
 * a loading screen. Clicking an employee forwards navigation to that employee's profile, and tab
 * changes report a viewed event through a state object from a Hilt entry point. The toolbar height
 * is reused as bottom padding in all three body states.
 */
package employee.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.async.AsyncState
import app.async.getOrThrow
import app.leave4.LeaveRecord
import app.navigation.Destination
import app.ui.LoadFailureWidget
import app.ui.LoadingScreen
import app.theme.LocalContentPadding
import app.ui.shadow.shadowComposed
import com.obvedex.payday.R
import dagger.hilt.EntryPoints
import com.obvedex.payroll.EmployeeProfileKey
import com.obvedex.payroll.employees.ui.PayrollEmployeesViewModel
import dev.enro.core.compose.navigationHandle
import dev.enro.core.forward
import me.onebone.toolbar.CollapsingToolbarScaffold
import me.onebone.toolbar.ScrollStrategy
import me.onebone.toolbar.rememberCollapsingToolbarScaffoldState

@Composable
fun PayrollEmployeesScreen(model: PayrollEmployeesViewModel = viewModel()) {
    val context = LocalContext.current
    val navigator = navigationHandle()
    // Resolved from the application context inside remember, so the entry point lookup runs once
    // while this screen stays in composition rather than on each recomposition.
    val screenStateProvider = remember { EntryPoints.get(context.applicationContext, ScreenStateProvider::class.java) }
    val onEmployeeClick: (LeaveRecord) -> Unit = { employee: LeaveRecord ->
        navigator.forward(EmployeeProfileKey(Destination.Other(employee.id)))
    }

    // The constant key makes load run when the screen enters composition, and again only if it
    // leaves and comes back; nothing needs releasing, hence the empty onDispose.
    DisposableEffect(true) {
        model.load()
        onDispose { }
    }

    Scaffold { padding ->
        val state = rememberCollapsingToolbarScaffoldState()
        // True only while the toolbar is partly scrolled away: with a height of 200 px, an offsetY
        // of -80 gives true, while 0 or -200 gives false.
        val isCollapsed = state.offsetY != 0 && -state.offsetY != state.toolbarState.height
        val density = LocalContext.current.resources.displayMetrics.density
        // Toolbar size converted from pixels to dp, used as bottom padding of the body
        val toolbarHeight = state.toolbarState.height / density
        CollapsingToolbarScaffold(
            modifier = Modifier
                .padding(padding)
                .shadowComposed(isCollapsed),
            state = state,
            scrollStrategy = ScrollStrategy.EnterAlwaysCollapsed,
            toolbar = {
                with(EmployeesTitleComposables) { EmployeesScaffoldContent() }
            }
        ) {
            // This state shadows the toolbar state above and holds the view model's loading
            // result.
            val state by model.stateFlow.collectAsState()
            when (state) {
                is AsyncState.Success<*> -> {
                    // Gives descendants the toolbar height as bottom padding, so 168 px at density
                    // 2.0 becomes 84 dp.
                    CompositionLocalProvider(LocalContentPadding provides PaddingValues(bottom = toolbarHeight.dp)) {
                        EmployeeListScreen(
                            modifier = Modifier.fillMaxSize(),
                            state = state.getOrThrow(),
                            onEmployeeClick = onEmployeeClick,
                            onRefresh = model::load,
                            onTabChanged = { index: Int ->
                                when (index) {
                                    // Tab 0 counts as the current employee list and tab 1 as the
                                    // former one; any other index records nothing.
                                    0 -> screenStateProvider.getState().trackExistingEmployeeListViewed()
                                    1 -> screenStateProvider.getState().trackFormerEmployeeListViewed()
                                }
                            },
                        )
                    }
                }

                is AsyncState.Error -> {
                    LoadFailureWidget(
                        title = stringResource(R.string.pe_load_failed_employees),
                        onRetry = model::load,
                        modifier = Modifier.padding(bottom = toolbarHeight.dp)
                    )
                }

                else -> LoadingScreen(modifier = Modifier.padding(bottom = toolbarHeight.dp).fillMaxSize())
            }
        }
    }
}
