package app.payslip

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.obvedex.payday.R
import app.ui.DataScreen
import app.ui.LoadingScreen
import app.ui.XuiTopAppBar

/**
 * Composable lambdas used by PayScreen.
 */
object PayScreenLambdas {

    /**
     * Top bar with the payslips title.
     */
    val topBarTitleLambda: @Composable () -> Unit = {
        XuiTopAppBar(
            title = actionLambda,
            elevation = 0.dp
        )
    }

    /**
     * Snackbar host that shows each snackbar with [progressLambda].
     */
    val contentLambda: @Composable (SnackbarHostState) -> Unit = {
        SnackbarHost(
            it,
            snackbar = progressLambda
        )
    }

    /**
     * Payslips title text.
     */
    val actionLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.ps_payslips_title),
            modifier = Modifier.padding(16.dp)
        )
    }

    /**
     * Snackbar for a single snackbar message.
     */
    val progressLambda: @Composable (SnackbarData) -> Unit = { data ->
        DataScreen(data)
    }

    /**
     * Content of the payslips paging column.
     */
    val emptyImageLambda: @Composable PaddingValues.() -> Unit = {
        PayslipsLoading(this)
    }

    /**
     * Payslips title text for the list header.
     */
    val itemProgressLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.ps_payslips_title),
            modifier = Modifier.padding(16.dp)
        )
    }

    /**
     * List item with the payslips top bar.
     */
    val titleLambda: @Composable LazyItemScope.() -> Unit = {
        XuiTopAppBar(
            title = itemProgressLambda,
            elevation = 0.dp
        )
    }

    /**
     * List item showing the loading state.
     */
    val pagingColumnLambda: @Composable LazyItemScope.() -> Unit = {
        LoadingScreen()
    }

    /**
     * Load error lambda.
     */
    val loadErrorLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.ps_payslips_load_error_inline)
        )
    }

    /**
     * Image shown when there are no payslips.
     */
    val titleTextLambda: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ps_img_no_payslips),
            contentDescription = null
        )
    }

    /**
     * No payslips title lambda.
     */
    val noPayslipsTitleLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.ps_no_payslips_title),
        )
    }

    /**
     * No payslips message lambda.
     */
    val noPayslipsMessageLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.ps_no_payslips_message),
        )
    }
}
