/*
 * Wraps a back-navigation callback in a class whose composable invoke draws an arrow icon button
 * with a localized content description and runs the callback on each tap.
 */
package app.billable

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.ImageVectorIconButton
import com.obvedex.payday.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack

/**
 * Back button of the billable picker.
 */
class BackButtonContent(
    private val onBackClick: () -> Unit,
) {
    /**
     * Being a composable invoke operator, an instance can be called like a composable function.
     */
    @Composable
    operator fun invoke() {
        ImageVectorIconButton(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = stringResource(
                R.string.x4e_xui_back_button_content_description,
            ),
            onClick = onBackClick,
        )
    }
}
