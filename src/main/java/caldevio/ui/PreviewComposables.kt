/*
 * Defines three composable lambdas of type @Composable () -> Unit: one draws a drawable resource,
 * and the other two show string resources as Text, so each can be passed wherever such a slot is
 * expected.
 */
package caldevio.ui

import androidx.compose.foundation.Image
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.obvedex.payday.R

/**
 * A null contentDescription marks the image as decorative, so accessibility services skip it.
 */
internal val manWalkDogLambda: @Composable (() -> Unit) = {
    Image(
        painter = painterResource(R.drawable.xui_man_walk_dog),
        contentDescription = null
    )
}

internal val noLabelsTitleLambda: @Composable (() -> Unit) = {
    Text(text = stringResource(R.string.exp_no_labels_title))
}

internal val noLabelsMessageLambda: @Composable (() -> Unit) = {
    Text(text = stringResource(R.string.exp_no_labels_message))
}
