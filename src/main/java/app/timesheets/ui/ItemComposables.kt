package app.timesheets.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.LoadingScreen
import com.obvedex.payday.R
import androidx.compose.foundation.layout.ColumnScope

object ItemComposables {

    /**
     * This runs with a ColumnScope receiver, which it does not use, and shows LoadingScreen.
     */
    val itemComposable: @Composable ColumnScope.() -> Unit = {
        LoadingScreen()
    }

    val itemErrorComposable: @Composable (() -> Unit) = {
        Text(text = stringResource(R.string.ts_timesheets_load_error_inline))
    }

}
