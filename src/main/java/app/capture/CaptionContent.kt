/*
 * Renders a caption whose text switches between the original-photo and cropped-photo string
 * resources, following a shared boolean state that other callbacks flip.
 */
package app.capture

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.obvedex.payday.R

class CaptionContent(
    private val showOriginal: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        Text(
            text = stringResource(
                if (showOriginal.value) R.string.exp_original_photo_lable
                else R.string.exp_cropped_photo_lable
            )
        )
    }
}
