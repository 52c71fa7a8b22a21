package expenses.repository

import app.expense.DirectionPoint
import app.expense.Directions

internal interface ExpenseFilterSource {
    /**
     * Both endpoints must be Coordinates, not other DirectionPoint kinds.
     */
    suspend fun filterExpenses(
        origin: DirectionPoint.Coordinates,
        destination: DirectionPoint.Coordinates,
    ): Directions
}
