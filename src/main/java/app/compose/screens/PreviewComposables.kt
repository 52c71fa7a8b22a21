/*
 * Holds a default animation lambda and an organisation screen lambda that always shows a fixed
 * sample name.
 */
package app.compose.screens

import androidx.compose.runtime.Composable
import app.animation.HandWithPhoneAnimation

internal object PreviewComposables {
    val defaultContent: @Composable () -> Unit = {
        HandWithPhoneAnimation()
    }
    val organisationScreen: @Composable () -> Unit = {
        OrganisationScreen("ABC Furniture")
    }
}
