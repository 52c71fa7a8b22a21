/*
 * Lays out a full loading state: a walking-dog animation above a loading indicator, centred as a
 * group vertically and horizontally within the caller's modifier bounds.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.animation.WalkingDogAnimation

@Composable
fun LoadingScreen(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The animation has a fixed 100dp by 200dp box, so its size does not depend on the column
        // size.
        WalkingDogAnimation(
            modifier = Modifier.height(100.dp).width(200.dp),
        )
        // Keeps a fixed 40dp gap between the animation and the indicator.
        Spacer(
            modifier = Modifier.height(40.dp),
        )
        LoadingIndicator()
    }
}
