/*
 * Clickable rounded card that hosts the shared distance content, choosing between two color
 * resources for its background based on DateUtils2.isDarkTheme().
 */
package app.ui.distance

import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.format.DateUtils2
import com.obvedex.payday.R

@Composable
fun DistanceButtonContent(onClick: () -> Unit, modifier: Modifier = Modifier) {
    val backgroundColor = if (DateUtils2.isDarkTheme()) {
        colorResource(R.color.newDenim)
    } else colorResource(R.color.dove)
    // clickable comes after the caller's modifier, so any padding the caller passes lies outside
    // the clickable area.
    Surface(
        modifier = modifier.clickable { onClick() },
        shape = RoundedCornerShape(8.dp),
        color = backgroundColor,
        content = DistanceComposables.distanceContentLambda
    )
}
