package app.payroll.profile

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.XuiTopAppBar

@Composable
internal fun ScrolledTopBar(state: ProfileScreenState) {
    // Reads derived state, so recomposition happens only when the elevation value changes.
    XuiTopAppBar(
        title = ProfileLambdas.titleContent
        ,
        modifier = Modifier
        ,
        elevation = state.topBarElevation.value
        ,
        navigationIcon = ProfileLambdas.backButtonContent
        ,
    )
}
