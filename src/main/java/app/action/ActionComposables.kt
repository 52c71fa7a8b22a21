/*
 * Builds the URL viewer's top bar as composable lambdas held in one object. urlLink, used as a
 * Scaffold topBar, places buttonText as the title and buttonIcon among the actions.
 */
package app.action

import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.obvedex.payday.R
import app.ui.ImageVectorIconButton

internal object ActionComposables{
    val buttonText: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.exp_view_document_title)
        )
    }


    /**
     * If the registry owner is not a ComponentActivity, the cast gives null, so the button still
     * renders but a click does nothing.
     */
    val buttonIcon: @Composable () -> Unit = {
        val backCallBack = LocalActivityResultRegistryOwner.current as? ComponentActivity
        ImageVectorIconButton(
            imageVector = Icons.Default.ArrowBack,
            contentDescription = stringResource(id = R.string.content_description_back_button),
            onClick = BackPressCallback(backCallBack)
        )
    }

    val urlLink: @Composable () -> Unit = {
        TopAppBar(
            title = buttonText,
            actions = { buttonIcon() }
        )
    }
}
