/*
 * Declares the preview destination: a required originUri path argument and an optional croppedUri
 * query argument, both carried as strings. parseEntry URL-decodes each one back into a Uri,
 * reversing the encoding done before navigating.
 */
package com.obvedex.expenses.presentation.ui.capture

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import androidx.navigation.navArgument
import java.net.URLDecoder
import app.nav.ComposeDestination

object PreviewRoute : ComposeDestination<PreviewRoute.Params>(
    route = "preview/{originUri}?croppedUri={croppedUri}",
    arguments = listOf(
        navArgument("originUri") {
            type = NavType.StringType
            nullable = false
        },
        navArgument("croppedUri") {
            type = NavType.StringType
            nullable = true
        }
    )
) {
    override fun parseEntry(args: Bundle?): Params {
        // requireNotNull throws IllegalArgumentException if the bundle is null or lacks originUri.
        val uriString = requireNotNull(args?.getString("originUri"))

        // Stays null when the query argument is absent, which gives a null croppedUri in Params.
        val croppedUriString = args?.getString("croppedUri")

        return Params(
            Uri.parse(URLDecoder.decode(uriString, "utf8")),
            croppedUriString?.let { Uri.parse(URLDecoder.decode(it, "utf8")) }
        )
    }

    data class Params(val originalUri: Uri, val croppedUri: Uri?)
}
