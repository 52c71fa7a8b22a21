/*
 * Holds one shared composable lambda drawing a drop-down arrow icon with no content description,
 * so it is treated as decorative.
 */
package app.leave.compose

import androidx.compose.runtime.Composable
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown

object LeaveComposables {

    val ContentLambda: @Composable ()  -> Unit = {
        Icon(
            imageVector = Icons.Default.ArrowDropDown,
            contentDescription = null
        )
    }
}
