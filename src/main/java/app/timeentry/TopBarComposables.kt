package app.timeentry

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.backpress.OnBackPressedDispatcherHelper
import app.icons.backIconVector
import app.ui.ImageVectorIconButton
import com.obvedex.payday.R

/**
 * With no dispatcher owner provided, the safe calls make the click do nothing.
 */
val backButtonContent: @Composable () -> Unit = {
    val context = OnBackPressedDispatcherHelper.current
    ImageVectorIconButton(
        imageVector = backIconVector(),
        contentDescription = stringResource(R.string.content_description_back_button),
        onClick = { context?.onBackPressedDispatcher?.onBackPressed() },
    )
}
