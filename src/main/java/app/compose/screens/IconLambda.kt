/*
 * Wraps a drawable resource id as a composable that draws an undescribed icon.
 */
package app.compose.screens

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

class IconLambda(val iconRes: Int) {
    @Composable
    operator fun invoke() {
        Icon(painterResource(iconRes), null)
    }
}
