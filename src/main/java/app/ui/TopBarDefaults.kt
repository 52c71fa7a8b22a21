package app.ui

import androidx.compose.material.AppBarDefaults
import androidx.compose.ui.unit.Dp

object TopBarDefaults {
    /** A top bar's elevation while the content under it is scrolled. */
    val scrolledElevation: Dp = AppBarDefaults.TopAppBarElevation
}
