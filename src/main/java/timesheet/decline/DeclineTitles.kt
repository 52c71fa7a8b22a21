/*
 * Supplies the top bar's title text and back button as shared composable lambdas.
 */
package timesheet.decline

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.ImageVectorIconButton
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import com.obvedex.payday.R

object DeclineTitles{
    val titleContent: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.ts_decline_title))
    }

    /**
     * Reads the nearest back-pressed dispatcher owner during composition and forwards clicks to
     * it, so the button acts like the system back key; with no owner the click does nothing.
     */
    val backButtonContent : @Composable () -> Unit = {
        val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current
        ImageVectorIconButton(
            imageVector = Icons.Default.ArrowBack,
            contentDescription =  stringResource(id = R.string.x4e_xui_back_button_content_description),
            onClick =   {onBackPressedDispatcher?.onBackPressedDispatcher?.onBackPressed()}
        )
    }
}
