package app.leave2

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.obvedex.payday.R

/**
 * Holds the composable lambda for the empty leave list.
 */
internal object EmptyStateComposables {

    /**
     * Composable content for the "noLeavesImage".
     */
    val noLeavesImage = @Composable {
        // A null contentDescription makes accessibility services treat the image as decorative.
        Image(
            painter = painterResource(id = R.drawable.l_img_no_leaves),
            contentDescription = null
        )
    }
}
