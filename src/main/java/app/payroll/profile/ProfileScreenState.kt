/*
 * Holds the scroll state and view model, and starts a profile load on construction. The elevation
 * derives from scrolling; reloads come from init and RetryAction.
 */
package app.payroll.profile

import androidx.compose.foundation.ScrollState
import androidx.compose.material.AppBarDefaults
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.async.isSuccess
import app.navigation.Destination
import com.obvedex.payroll.profile.EmployeeProfileViewModel
import kotlinx.coroutines.launch

internal class ProfileScreenState(
    val scrollState: ScrollState,
    val viewModel: EmployeeProfileViewModel,
    val employeeType: Destination
) {
    /**
     * Runs before topBarElevation is initialized, so loadEmployeeProfile must not read it.
     */
    init {
        loadEmployeeProfile()
    }

    // The top bar is elevated only while the content is scrolled away from the top
    val topBarElevation: State<Dp> = derivedStateOf {
        if (scrollState.value != 0) AppBarDefaults.TopAppBarElevation else 0.dp
    }

    /**
     * An already loaded profile stays visible, and LoadEmployeeProfile is told so. Otherwise the
     * view model gets ClearLoadingState first.
     */
    fun loadEmployeeProfile() {
        val isSuccess = viewModel.state.value.isSuccess()
        if (!isSuccess) {
            viewModel.updateState(ClearLoadingState)
        }
        // Launched in viewModelScope, so the load outlives this holder and is cancelled when the
        // view model is cleared.
        viewModel.viewModelScope.launch {
            LoadEmployeeProfile(employeeType, viewModel, isSuccess)()
        }
    }
}
