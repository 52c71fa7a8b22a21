/*
 * Shared composable slot contents for dialogs and progress screens: text labels from string
 * resources, warning and success icons, a centered spinner, a cat animation and several empty
 * slots. Each is a top-level value, so every reference reuses the same lambda instance.
 */
package expense.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.animation.CatAnimation
import com.obvedex.payday.R

/**
 * This, emptyInvokeLambda and blankLambda all draw nothing; they differ only in name.
 */
val emptyLambda = @Composable { }

/**
 * Unlike progressLayoutLambda, this adds no layout of its own around the animation.
 */
val indicatorLambda = @Composable {
    CatAnimation()
}

val emptyInvokeLambda = @Composable {}

val blankLambda = @Composable {}

val appNameLambda = @Composable { Text(stringResource(id = R.string.app_name)) }

/**
 * This and generalErrorLambda show the same general error string.
 */
val errorDialogLambda = @Composable { Text(stringResource(id = R.string.x4e_xui_general_error_message)) }
val generalErrorLambda = @Composable { Text(stringResource(id = R.string.x4e_xui_general_error_message)) }
/**
 * Uses the platform's own OK string, as okLambda does.
 */
val dismissLambda = @Composable { Text(stringResource(id = android.R.string.ok)) }
val tryAgainLambda = @Composable { Text(stringResource(id = R.string.x4e_xui_try_again)) }
val savingLambda = @Composable { Text(stringResource(id = R.string.saving)) }
/**
 * Fills all the space the parent gives, so the spinner sits in its center.
 */
val progressLayoutLambda = @Composable {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator()
    }
}
val savedExpenseLambda = @Composable { Text(stringResource(id = R.string.saved_expense)) }
val claimSavedLambda = @Composable {
    Text(stringResource(id = R.string.exp_save_claim_success_message))
}
val okLambda = @Composable { Text(stringResource(id = android.R.string.ok)) }
/** The save dialogs' art: a warning on failure, a tick on success. */
val errorImageLambda = @Composable { Icon(Icons.Filled.Warning, contentDescription = null) }
val successIconLambda = @Composable { Icon(Icons.Filled.CheckCircle, contentDescription = null) }
val failedToSaveLambda = @Composable {
    Text(stringResource(id = R.string.failed_to_save_expense))
}
