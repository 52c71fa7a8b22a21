package expenses.domain

import app.expense.DirectionPoint
import app.expense.Directions
import expenses.repository.ExpenseFilterSource

/** The route between two places, with its distance, from the expenses API. */
class GetDirections internal constructor(private val repository: ExpenseFilterSource) {
    suspend operator fun invoke(origin: DirectionPoint.Value, destination: DirectionPoint.Value): Directions =
        repository.getDirections(origin, destination)
}
