package expenses.repository

import app.expense.DirectionPoint
import app.expense.Directions

internal interface ExpenseFilterSource {
    /**
     * Both endpoints must be Values, not other DirectionPoint kinds.
     */
    suspend fun getDirections(
        origin: DirectionPoint.Value,
        destination: DirectionPoint.Value,
    ): Directions
}
