package ui

import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.payroll.profile.ProfileScreenContent
import app.payroll.profile.ProfileScreenDependencies
import app.payroll.profile.ProfileScreenState
import app.payroll.profile.ScrolledTopBar
import com.obvedex.payroll.EmployeeProfileKey
import com.obvedex.payroll.profile.EmployeeProfileViewModel
import dagger.hilt.EntryPoints
import dev.enro.core.compose.navigationHandle
import navigation.destinationViewModel

/**
 * The profile an EmployeeProfileKey opens: the key's employee (or the user's own, for Home), loaded
 * once when the screen is first composed; the top bar rises once the content scrolls.
 */
@Composable
fun EmployeeProfileScreen() {
    val key = navigationHandle<EmployeeProfileKey>().key
    val viewModel: EmployeeProfileViewModel = destinationViewModel()
    val scrollState = rememberScrollState()
    val screenState = remember(viewModel) { ProfileScreenState(scrollState, viewModel, key.employeeType) }
    val profileState = viewModel.state.collectAsState()
    val context = LocalContext.current
    val dependencies = remember { EntryPoints.get(context.applicationContext, ProfileScreenDependencies::class.java) }
    Scaffold(topBar = { ScrolledTopBar(screenState) }) { padding ->
        ProfileScreenContent(padding, profileState, dependencies, screenState)
    }
}
