/*
 * Keeps the distance card's inner layout as a stored composable lambda, which
 * DistanceButtonContent passes directly as Surface content, along with a preview. The layout is a
 * padded row: an icon, then a column holding a title and a description. Text styles come from
 * resolveSurfaceColors, and the description color comes from LocalDarkTheme.
 */
package app.ui.distance

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.font.FontWeight
import app.theme.resolveSurfaceColors
import app.ui.theme.LocalDarkTheme
import com.obvedex.payday.R

object DistanceComposables {

    /**
     * Built once with the object and has the no-argument composable shape that Surface's content
     * parameter expects.
     */
    val distanceContentLambda = @Composable {
        val headlineScanSuccessPage = resolveSurfaceColors().body
        // Unlike the button background, which asks DateUtils2, this color follows LocalDarkTheme.
        val descriptionColor =
            if (LocalDarkTheme.current) colorResource(R.color.neutralsWhite75) else colorResource(
                R.color.neutralsGrey3)


        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically

        ) {
            Image(
                painter = painterResource(R.drawable.ic_calculate_distance),
                contentDescription = null,
                modifier = Modifier.padding(end = 16.dp)
            )
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start

            ) {
                Text(
                    text = stringResource(id = R.string.exp_calculate_distance_title),
                    style = headlineScanSuccessPage
                )
                Text(
                    text = stringResource(id = R.string.exp_calculate_distance_description),
                    style = resolveSurfaceColors().detailStyle.copy(
                        color = descriptionColor,
                        fontWeight = FontWeight.Normal
                    )
                )
            }

        }
    }

    /**
     * Preview with a click that does nothing and outer padding so the card stays clear of the
     * preview edge.
     */
    @Preview
    @Composable
    fun DistancePreview() {
        DistanceButtonContent(
            onClick = {

            }, modifier = Modifier
                .padding(16.dp)
        )
    }
}
