/*
 * Composable lambda drawing the outlined account-circle icon; its null contentDescription leaves
 * the icon without an accessibility label.
 */
package app.compose.screens

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AccountCircle
import androidx.compose.runtime.Composable

public val accountCircleIcon: @Composable () -> Unit = {
  Icon(
    imageVector = Icons.Outlined.AccountCircle,
    contentDescription = null
  )
}
