package expenses.claims2

import app.expense.Bounds
import app.expense.DirectionPoint
import app.expense.Directions
import app.expense.RouteDistance
import app.expense.files.EmagApi
import expenses.repository.ExpenseFilterSource

internal class DirectionsRepositoryImpl(private val remoteDataSource: EmagApi) : ExpenseFilterSource {
    override suspend fun getDirections(
        origin: DirectionPoint.Coordinates,
        destination: DirectionPoint.Coordinates
    ): Directions {
        val response = remoteDataSource.getDirections(origin.toPair(), destination.toPair())
        return Directions(
            distance = response.distance.run {
                RouteDistance(text, value)
            },
            bounds = response.bounds.run {
                Bounds(
                    northeast = northeast?.run { DirectionPoint.Coordinates(latitude = lat, longitude = lng) } ?: DirectionPoint.Empty,
                    southwest = southwest?.run { DirectionPoint.Coordinates(latitude = lat, longitude = lng) } ?: DirectionPoint.Empty,
                )
            },
            polyline = response.points.map { point ->
                point?.run { DirectionPoint.Coordinates(latitude = lat, longitude = lng) } ?: DirectionPoint.Empty
            },
            copyright = response.copyrights
        )
    }
}
