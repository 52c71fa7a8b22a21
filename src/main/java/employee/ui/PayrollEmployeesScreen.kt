package employee.ui

import androidx.camera.core.impl.e0_2
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.async.AsyncState
import app.async.getOrThrow
import app.leave4.LeaveRecord
import app.navigation.Destination
import app.navigation.handle.navigator
import app.provider.findProvider
import app.ui.LoadFailureWidget
import app.ui.LoadingScreen
import app.ui.padding.LocalContentPadding
import app.ui.shadow.shadowComposed
import com.obvedex.payday.R
import com.obvedex.payroll.EmployeeProfileKey
import com.obvedex.payroll.employees.ui.PayrollEmployeesViewModel
import dev.zalvator.core.j_2
import me.onebone.toolbar.CollapsingToolbarScaffold
import me.onebone.toolbar.ScrollStrategy
import me.onebone.toolbar.rememberCollapsingToolbarScaffoldState

@Composable
fun PayrollEmployeesScreen(model: PayrollEmployeesViewModel = viewModel()) {
    val context = LocalContext.current
    val navigator = navigator()
    // Without a key, remember looks up the provider once and reuses it on every recomposition.
    val screenStateProvider = remember { findProvider(context, ScreenStateProvider::class.java) }
    val onEmployeeClick: (LeaveRecord) -> Unit = { employee: LeaveRecord ->
        j_2.b(navigator, EmployeeProfileKey(Destination.Other(employee.id)))
    }

    // A constant key runs load once when the screen enters composition, not on each recomposition.
    // Nothing needs undoing on dispose.
    DisposableEffect(true) {
        model.load()
        onDispose { }
    }

    Scaffold { padding ->
        val state = rememberCollapsingToolbarScaffoldState()
        // The shadow shows only while the toolbar is part-way scrolled, with offsetY neither zero
        // nor equal to minus h().
        val isCollapsed = state.offsetY != 0 && -state.offsetY != state.toolbarState.h()
        val density = LocalContext.current.resources.displayMetrics.density
        // Toolbar size converted from pixels to dp, used as bottom padding of the body
        val toolbarHeight = state.toolbarState.h() / density
        CollapsingToolbarScaffold(
            modifier = Modifier
                .padding(padding)
                .shadowComposed(isCollapsed),
            state = state,
            scrollStrategy = ScrollStrategy.EnterAlwaysCollapsed,
            toolbar = {
                EmployeesToolbar()
            }
        ) {
            // The state is read inside the body, so only this part recomposes when it changes.
            val state by e0_2.d(model.stateFlow)
            when (state) {
                is AsyncState.Success -> {
                    // The list gets its bottom padding through LocalContentPadding, while the
                    // error and loading views take it as a modifier.
                    CompositionLocalProvider(LocalContentPadding provides PaddingValues(bottom = toolbarHeight.dp)) {
                        EmployeeListScreen(
                            modifier = Modifier.fillMaxSize(),
                            state = state.getOrThrow(),
                            onEmployeeClick = onEmployeeClick,
                            onRefresh = model::load,
                            onTabSelected = { index: Int ->
                                when (index) {
                                    0 -> screenStateProvider.state.currentTabSelected()
                                    1 -> screenStateProvider.state.formerTabSelected()
                                }
                            },
                        )
                    }
                }

                is AsyncState.Error -> {
                    LoadFailureWidget(
                        message = e0_2.r(R.string.pe_load_failed_employees),
                        onRetry = model::load,
                        modifier = Modifier.padding(bottom = toolbarHeight.dp)
                    )
                }

                else -> LoadingScreen(modifier = Modifier.padding(bottom = toolbarHeight.dp).fillMaxSize())
            }
        }
    }
}
