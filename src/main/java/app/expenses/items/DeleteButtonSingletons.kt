/*
 * Holds two shared composable label lambdas. One shows the app's delete string and the other the
 * platform cancel string, kept as object fields so callers reuse the same instances.
 */
package app.expenses.items

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.obvedex.payday.R

/**
 * Singletons for DeleteButtons
 */
internal object DeleteButtonSingletons {
    val deleteLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.delete),
        )
    }


    val systemCancelLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(android.R.string.cancel),
        )
    }
}
