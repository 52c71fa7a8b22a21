package app.theme

import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.runtime.Composable

/** The account-type chips' elevation (`OptionSelector`): Material's button elevation. */
@Composable
fun chipElevation(): ButtonElevation = ButtonDefaults.elevation()
