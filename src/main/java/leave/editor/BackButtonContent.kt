/*
 * Composable icon button whose click calls c() on the owner's onBackPressedDispatcher; a null
 * owner or dispatcher makes the click do nothing.
 */
package leave.editor

import androidx.activity.x_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.ImageVectorIconButton
import com.obvedex.payday.R

class BackButtonContent(private val backOwner: x_2?) {
    @Composable
    operator fun invoke() {
        ImageVectorIconButton(
            image = l1.b_2.a(),
            contentDescription = stringResource(id = R.string.l_back_button_content_description),
            onClick = { backOwner?.onBackPressedDispatcher?.c() }
        )
    }
}
