// Stand-in: replaces the expenses API's route service (GET apiv2/emag/v1/directions, app/expense/files/EmagApi.kt).
package stubs.server

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.util.Locale
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * The route between two places given as "lat,lng" (DirectionsEntity): the great-circle distance in
 * metres, its text in kilometres, the straight line's points and their bounds.
 */
internal object DirectionsStandIn {
    private const val EARTH_RADIUS_M = 6_371_000.0

    private fun parse(name: String, text: String?): Pair<Double, Double> {
        val parts = text?.split(',')?.map { it.trim().toDoubleOrNull() }
        val lat = parts?.getOrNull(0)
        val lng = parts?.getOrNull(1)
        if (parts?.size != 2 || lat == null || lng == null || lat !in -90.0..90.0 || lng !in -180.0..180.0) {
            throw apiError(400, "$name must be latitude,longitude")
        }
        return lat to lng
    }

    /** Haversine distance in metres. */
    fun distanceMetres(from: Pair<Double, Double>, to: Pair<Double, Double>): Double {
        val (lat1, lng1) = from.first.rad() to from.second.rad()
        val (lat2, lng2) = to.first.rad() to to.second.rad()
        val h = sin((lat2 - lat1) / 2).let { it * it } + cos(lat1) * cos(lat2) * sin((lng2 - lng1) / 2).let { it * it }
        return 2 * EARTH_RADIUS_M * asin(sqrt(h))
    }

    private fun Double.rad() = Math.toRadians(this)

    fun directions(query: Map<String, String>): JsonObject {
        val origin = parse("origin", query["origin"])
        val destination = parse("destination", query["destination"])
        val metres = distanceMetres(origin, destination).roundToInt()
        // Ten legs along the straight line between the two places.
        val points = (0..10).map { i ->
            origin.first + (destination.first - origin.first) * i / 10 to origin.second + (destination.second - origin.second) * i / 10
        }
        fun point(p: Pair<Double, Double>) = buildJsonObject { put("lat", p.first); put("lng", p.second) }
        return buildJsonObject {
            put("distance", buildJsonObject {
                put("text", String.format(Locale.ROOT, "%.1f km", metres / 1000.0))
                put("value", metres)
            })
            put("bounds", buildJsonObject {
                put("northeast", point(maxOf(origin.first, destination.first) to maxOf(origin.second, destination.second)))
                put("southwest", point(minOf(origin.first, destination.first) to minOf(origin.second, destination.second)))
            })
            put("points", JsonArray(points.map(::point)))
            put("copyrights", "Stand-in route")
        }
    }
}
