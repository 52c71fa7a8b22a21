package expenses.claims2

import app.expense.Bounds
import app.expense.DirectionPoint
import app.expense.Directions
import app.expense.RouteDistance
import app.expense.files.EmagApi
import expenses.repository.ExpenseFilterSource

internal class DirectionsRepositoryImpl(private val remoteDataSource: EmagApi) : ExpenseFilterSource {
    override suspend fun getDirections(
        origin: DirectionPoint.Value,
        destination: DirectionPoint.Value
    ): Directions {
        // Both points are sent in the form produced by pairToString; any exception from the call
        // reaches the caller.
        val response = remoteDataSource.getDirections(origin.pairToString(), destination.pairToString())
        return Directions(
            distance = response.distance.run {
                RouteDistance(text, value)
            },
            bounds = response.bounds.run {
                Bounds(
                    northeast = northeast.run { DirectionPoint.Value(latitude = lat, longitude = lng) },
                    southwest = southwest.run { DirectionPoint.Value(latitude = lat, longitude = lng) },
                )
            },
            points = response.points.map { point ->
                point.run { DirectionPoint.Value(latitude = lat, longitude = lng) }
            },
            copyrights = response.copyrights
        )
    }
}
