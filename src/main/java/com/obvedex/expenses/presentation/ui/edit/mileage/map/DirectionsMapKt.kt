package com.obvedex.expenses.presentation.ui.edit.mileage.map

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.PolyUtil
import com.obvedex.expenses.R
import kotlinx.coroutines.launch
import models.Coordinates
import app.expense.Directions

/**
 * Draws the route as a polyline with start and end markers, fits the camera to the route bounds,
 * and passes a snapshot of the rendered map to onMapLoaded.
 */
@Composable
fun DirectionsMap(
        modifier: Modifier = Modifier,
        directions: Directions,
        map: MapView,
        onMapLoaded: (Bitmap) -> Unit
) {
    val context: Context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val boundsMeters = directions.bounds
    // Both corners must be Coordinates.Value; any other kind throws ClassCastException here.
    val northEastMeters = boundsMeters.northeast as Coordinates.Value
    val southWestMeters = boundsMeters.southwest as Coordinates.Value
    val latLongBounds =
            LatLngBounds.Builder()
                    .include(LatLng(northEastMeters.latitude, northEastMeters.longitude))
                    .include(LatLng(southWestMeters.latitude, southWestMeters.longitude))
                    .build()
    // Camera padding in pixels: 32dp at density 2.0 gives 64 px, at 3.0 gives 96 px.
    val pad32dp = with(LocalDensity.current) { 32.dp.toPx().toInt() }
    // The same MapView instance is reused as the view, so its state outlives recomposition.
    AndroidView(
            factory = { map },
            modifier = modifier.fillMaxSize(),
            update = { mapView ->
                coroutineScope.launch {
                    mapView.getMapAsync { googleMap ->
                        // Snapshot once the route, markers and camera have been rendered
                        googleMap.setOnMapLoadedCallback {
                            googleMap.snapshot { bitmap ->
                                if (bitmap != null) {
                                    onMapLoaded(bitmap)
                                }
                            }
                        }
                        // Needs at least one point: first() and last() throw
                        // NoSuchElementException on an empty path.
                        val locations =
                                PolyUtil.decode(directions.overviewPolyline.encodedPath).map {
                                    LatLng(it.latitude, it.longitude)
                                }
                        // The first point gets the ellipse icon and the last point gets the pin
                        // icon.
                        val markerOptions =
                                listOf(
                                        MarkerOptions()
                                                .position(locations.first())
                                                .icon(
                                                        bitmapDescriptorFromVector(
                                                                context = context,
                                                                vectorResId =
                                                                        R.drawable.ellipse_ic
                                                        )
                                                ),
                                        MarkerOptions()
                                                .position(locations.last())
                                                .icon(
                                                        bitmapDescriptorFromVector(
                                                                context = context,
                                                                vectorResId = R.drawable.pin_ic
                                                        )
                                                )
                                )
                        // Black line, 8 pixels wide, through every decoded point in order.
                        googleMap.addPolyline(
                                PolylineOptions()
                                        .addAll(locations)
                                        .color(Color.Black.toArgb())
                                        .width(8f)
                        )
                        markerOptions.forEach { googleMap.addMarker(it) }
                        // Fits both bounds corners inside the view, inset by pad32dp on each side.
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLongBounds, pad32dp))
                    }
                }
            }
    )
}
