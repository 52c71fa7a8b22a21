package app.ui

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally

/** A screen slides in from the end going forward, from the start going back. */
fun screenEnterTransition(forward: Boolean): EnterTransition =
    slideInHorizontally { width -> if (forward) width else -width }

/** A screen slides out to the start going forward, to the end going back. */
fun screenExitTransition(forward: Boolean): ExitTransition =
    slideOutHorizontally { width -> if (forward) -width else width }
