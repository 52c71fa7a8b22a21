package app.expense

/** The organisation's expenses settings: whether receipts are analysed (transcribed) for its claims. */
data class ExpenseOrganisationSettings(val hasTranscriptionsEnabled: Boolean)
