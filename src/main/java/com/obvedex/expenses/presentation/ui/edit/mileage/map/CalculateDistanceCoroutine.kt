/*
 * Asks the directions service for a route between two coordinates and passes the outcome to the
 * view model as a state reducer. A success stores the directions. An HTTP failure becomes an error
 * directions state. Any other failure is logged and raises the error flag.
 */
package com.obvedex.expenses.presentation.ui.edit.mileage.map

import app.expense.RoutePoint
import app.place.PlaceLocation.LatLng
import errorreporting.AppSection
import errorreporting.ErrorLogger
import retrofit2.HttpException

suspend fun CalculateDistanceCoroutine(
    viewModel: CalculateDistanceViewModel,
    start: LatLng,
    end: LatLng
) {
    runCatching {
        viewModel.distanceRepository.directionsService.getDirections(
            start = RoutePoint.Coordinates(start.latitude, start.longitude),
            end = RoutePoint.Coordinates(end.latitude, end.longitude)
        )
    }.onSuccess { directions ->
        viewModel.updateState(DirectionsSuccessUpdate(directions))
    }.onFailure { error ->
        if (error is HttpException) {
            viewModel.updateState(DirectionsErrorUpdate(error))
        } else {
            // Only non-HTTP failures reach the error logger.
            ErrorLogger.recordError(error, AppSection.Expenses)
            viewModel.updateState(SetErrorStateUpdate)
        }
    }
}
