package app.billable

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.ImageVectorIconButton
import com.obvedex.payday.R
import l1.b_2

/**
 * Back button of the billable picker.
 */
class BackButtonContent(
    private val onBackClick: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A tap calls onBackClick directly, and the content description comes from a string
        // resource.
        ImageVectorIconButton(
            icon       = b_2.a(),
            contentDescription = stringResource(
                R.string.x4e_xui_back_button_content_description,
            ),
            onClick = onBackClick,
        )
    }
}
