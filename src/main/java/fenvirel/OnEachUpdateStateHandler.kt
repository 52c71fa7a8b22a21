/*
 * Turns each asynchronous submitter-list update into list view state through SubmitterListMapper
 * and reports mapped error results to ErrorLogger under the approvals section.
 */
package fenvirel

import app.async.AsyncState
import app.async.map
import errorreporting.AppSection
import errorreporting.ErrorLogger

class OnEachUpdateStateHandler(
    private val fallbackName: String?
): (AsyncState<*>, AsyncState<List<ExpenseSubmitter>>) -> AsyncState<ExpenseUserListViewState> {

    /**
     * The current state is ignored; the result depends on the update alone.
     */
    override fun invoke(
            current: AsyncState<*>,
            update: AsyncState<List<ExpenseSubmitter>>
    ): AsyncState<ExpenseUserListViewState> {
        return update.map(SubmitterListMapper(fallbackName)).also {
            if (it is AsyncState.Error) {
                ErrorLogger.recordErrorWithMessage(it.exception, AppSection.Approvals, "Failed to load list of expense users")
            }
        }
    }
}
