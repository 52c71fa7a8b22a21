/*
 * Draws a route on a MapView and captures it as a bitmap for onBitmapReady. Each platform callback
 * is wrapped in suspendCoroutine, so invoke suspends in order until the map is ready, the drawn
 * map has loaded and the snapshot arrives. Any exception from the camera move onward is swallowed,
 * and then onBitmapReady is not called.
 */
package com.obvedex.expenses.presentation.ui.edit.mileage.map

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.obvedex.expenses.domain.models.Coordinates
import app.expense.Directions
import com.obvedex.payday.R
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class MapInitCoroutine(
    private val mapView: MapView,
    private val directions: Directions,
    private val bounds: LatLngBounds,
    private val padding: Int,
    private val context: Context,
    private val onBitmapReady: (Bitmap?) -> Unit,
) {
    suspend operator fun invoke() = suspendCoroutine<GoogleMap> { continuation ->
        mapView.getMapAsync { map ->
            continuation.resume(map)
        }
    }.let { map ->
        val points = directions.points.map {
            // Keeps route order, so first and last are the route's two ends.
            with(it as Coordinates.Value) { LatLng(latitude, longitude) }
        }
        try {
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding))
            // Masking leaves only the night bits; the dark style is loaded only when they equal
            // UI_MODE_NIGHT_YES, and null resources or configuration leave it off.
            val nightMode = context.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)
            if (nightMode == Configuration.UI_MODE_NIGHT_YES) {
                map.setMapStyle(
                    MapStyleOptions(
                        context.assets.open("maps_dark_theme_config.json").bufferedReader().use { it.readText() },
                    ),
                )
            }
            map.uiSettings.isMapToolbarEnabled = false
            // Removes earlier markers and lines before the new ones are drawn.
            map.clear()
            map.addMarker(MarkerOptions().position(points.first()))
            map.addMarker(MarkerOptions().position(points.last()))
            map.addPolyline(
                PolylineOptions().apply {
                    points.forEach { add(it) }
                }.color(
                    ContextCompat.getColor(
                        mapView.context,
                        R.color.colorPrimary,
                    ),
                ),
            )
            // Waits for rendering to finish so the snapshot shows loaded tiles.
            suspendCoroutine<Unit> { continuation ->
                map.setOnMapLoadedCallback {
                    continuation.resume(Unit)
                }
            }
            // A null snapshot is still passed on; an empty route would already have thrown at
            // first().
            suspendCoroutine<Bitmap?> { continuation ->
                map.snapshot { bitmap ->
                    continuation.resume(bitmap)
                }
            }.let(onBitmapReady)
        } catch (e: Exception) {
            // Failures while drawing or capturing the map are ignored; no snapshot is delivered.
        }
    }
}
