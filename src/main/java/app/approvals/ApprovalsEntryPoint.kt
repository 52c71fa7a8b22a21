/*
 * Hilt entry point whose route function returns an InAppReviewManager.
 */
package app.approvals

import app.review.InAppReviewManager

interface ApprovalsEntryPoint {
    fun route(): InAppReviewManager
}
