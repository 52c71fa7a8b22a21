/*
 * Declares one method that hands an InAppReviewManager to whoever holds a Provider.
 */
package app.timesheet.ui

import app.review.InAppReviewManager

interface Provider {
    fun getRoute(): InAppReviewManager
}
