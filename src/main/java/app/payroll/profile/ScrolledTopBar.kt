package app.payroll.profile

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.showExpenseSection

@Composable
private fun ScrolledTopBar(state: ProfileScreenState) {
    // Reads derived state, so recomposition happens only when the elevation value changes; the Dp
    // is unwrapped to its raw number.
    showExpenseSection(
        title = ProfileLambdas.titleContent
        ,
        modifier = Modifier
        ,
        tonalElevation = state.topBarElevation.value.value
        ,
        navigationIcon = ProfileLambdas.backButtonContent
        ,
    )
}
