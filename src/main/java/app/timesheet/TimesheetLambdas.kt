/*
 * Keeps composable lambdas as fixed values. One is a snackbar host that draws each snackbar's data
 * through DataScreen, and the other is a full-size loading screen.
 */
package app.timesheet

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.DataScreen
import app.ui.LoadingScreen

public object TimesheetLambdas {
    public val headerLambda: @Composable (SnackbarData) -> Unit = { data -> DataScreen(data) }
    
    /**
     * SnackbarHost calls headerLambda for each snackbar it shows and passes that snackbar's
     * SnackbarData.
     */
    public val fieldLambda: @Composable (SnackbarHostState) -> Unit = {
        SnackbarHost(hostState = it, snackbar = headerLambda)
    }
    
    public val loadingLambda: @Composable () -> Unit = {
        LoadingScreen(modifier = Modifier.fillMaxSize())
    }
}
