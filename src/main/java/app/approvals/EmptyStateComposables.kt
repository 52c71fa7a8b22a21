/*
 * Holds composable lambdas for the empty approvals state: an illustration, a title and a message,
 * each drawn from app resources and passed as content slots.
 */
package app.approvals

import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.obvedex.payday.R

object EmptyStateComposables {
    /**
     * The content description is null, so accessibility services treat the illustration as
     * decorative.
     */
    val EmptyStateIllustration: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.pa_img_nothing_to_approve),
            contentDescription = null,
        )
    }

    val EmptyStateTitle: @Composable () -> Unit = {
        Text(text = stringResource(R.string.pa_nothing_to_approve_title))
    }

    val EmptyStateMessage: @Composable () -> Unit = {
        Text(text = stringResource(R.string.pa_nothing_to_approve_message))
    }

    private val ApprovalsPreviewLambda: @Composable () -> Unit = { ApprovalsPreview() }
}
