/*
 * Builds the feedback entry from fixed composable lambdas: a hand icon, and a TitledText made of a
 * title and a description. feedbackScaffold passes them to ImageContentLayout, which serves as the
 * measure policy of a SubcomposeLayout.
 */
package profile

import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.TitledText
import com.obvedex.payday.R

/**
 * These lambdas are object fields, so each keeps one identity. remember(icon, content) in
 * feedbackScaffold therefore keeps a single ImageContentLayout instead of building a new one on
 * each recomposition.
 */
internal object FeedbackComposableSingletons {

    /**
     * A null contentDescription marks the icon as decorative, so accessibility services skip it.
     */
    val feedbackHandIcon: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.x4e_prf_feedback_hand),
            contentDescription = null,
            modifier = Modifier,
        )
    }

    val feedbackTitle: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.x4e_prf_provide_feedback_title),
            color = colorResource(R.color.greyAlpha1),
        )
    }

    val feedbackDescription: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.x4e_prf_provide_feedback_description),
            color = colorResource(R.color.neutralsGrey3),
        )
    }

    val feedbackContent: @Composable () -> Unit = {
        TitledText(title = feedbackTitle, description = feedbackDescription)
    }

    // Lays out the icon and the text side by side
    val feedbackScaffold: @Composable () -> Unit = {
        val icon = feedbackHandIcon
        val content = feedbackContent
        val measurePolicy = remember(icon, content) { ImageContentLayout(icon, content) }
        SubcomposeLayout(measurePolicy = measurePolicy)
    }

    val feedbackRow: @Composable () -> Unit = {
        ProfileActionButton {}
    }
}
