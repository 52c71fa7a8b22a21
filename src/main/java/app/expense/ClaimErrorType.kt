package app.expense

/** What an edit screen's error summary tells of a claim (EditMileageClaimViewModel picks one from its validation errors). */
enum class ClaimErrorType {
    DECLINED,
    TOTAL_IS_TOO_BIG,
    TRAVELLED_WITHIN_SOFT_LOCKED_PERIOD,
    TRAVELLED_WITHIN_HARD_LOCKED_PERIOD,
    ACCOUNT_UNAVAILABLE,
    FAILED_TO_PROGRESS_CLAIM,
}
