/*
 * Draws a route on a caller-supplied MapView inside Compose and passes back a bitmap snapshot of
 * the finished map. The composable turns the route's bounding corners into map bounds and 32dp
 * into pixels. On each view update it fetches the map asynchronously, clears it, registers a load
 * callback that takes the snapshot, draws the route line with start and end markers, and fits the
 * camera to the bounds. The factory returns the given MapView unchanged, so that one instance is
 * reused across recompositions.
 */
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
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import app.expense.DirectionPoint
import com.obvedex.payday.R
import kotlinx.coroutines.launch
import app.expense.Directions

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
    // Both corners must be DirectionPoint.Value; any other kind throws ClassCastException here.
    val northEastMeters = boundsMeters.northeast as DirectionPoint.Value
    val southWestMeters = boundsMeters.southwest as DirectionPoint.Value
    // The builder yields the smallest box holding both corners, so the result does not depend on
    // the order the corners are included.
    val latLongBounds =
            LatLngBounds.Builder()
                    .include(LatLng(northEastMeters.latitude, northEastMeters.longitude))
                    .include(LatLng(southWestMeters.latitude, southWestMeters.longitude))
                    .build()
    // Camera padding is given in pixels, so 32dp is converted with the current density; at density
    // 2.0 this gives 64 px.
    val pad32dp = with(LocalDensity.current) { 32.dp.toPx().toInt() }
    AndroidView(
            factory = { map },
            modifier = modifier.fillMaxSize(),
            update = { mapView ->
                coroutineScope.launch {
                    // The map arrives in a callback, and each update clears it first so that a
                    // redraw replaces the previous line and markers rather than adding to them.
                    mapView.getMapAsync { googleMap ->
                        googleMap.clear()
                        // Snapshot once the route, markers and camera have been rendered
                        googleMap.setOnMapLoadedCallback {
                            googleMap.snapshot { bitmap ->
                                if (bitmap != null) {
                                    onMapLoaded(bitmap)
                                }
                            }
                        }
                        // Every route point must also be a DirectionPoint.Value, and the list must
                        // be non-empty because first() and last() below throw on an empty list.
                        val locations =
                                directions.points.map {
                                    with(it as DirectionPoint.Value) { LatLng(latitude, longitude) }
                                }
                        // The first point gets the ellipse icon and the last gets the pin, so a
                        // one-point route puts both markers at the same spot.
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
                        // The line joins the points in list order and is drawn black, 8 pixels
                        // wide.
                        googleMap.addPolyline(
                                PolylineOptions()
                                        .addAll(locations)
                                        .color(Color.Black.toArgb())
                                        .width(8f)
                        )
                        markerOptions.forEach { googleMap.addMarker(it) }
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLongBounds, pad32dp))
                    }
                }
            }
    )
}

/** A marker icon drawn from the vector drawable [vectorResId] at its own size. */
private fun bitmapDescriptorFromVector(context: Context, vectorResId: Int): BitmapDescriptor {
    // The !! throws NullPointerException if the resource cannot be loaded as a drawable.
    val drawable = ContextCompat.getDrawable(context, vectorResId)!!
    // A drawable only paints inside its bounds, so they are set to its intrinsic size to fill the
    // bitmap exactly.
    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    // ARGB_8888 keeps the transparency around the icon shape, and createBitmap throws if either
    // intrinsic dimension is zero or negative.
    val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
    drawable.draw(android.graphics.Canvas(bitmap))
    return BitmapDescriptorFactory.fromBitmap(bitmap)
}
