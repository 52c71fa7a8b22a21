package app.expenses2

/**
 * The details contract does not use this; it sends ClaimDetailsContract.ClaimType instead.
 */
enum class ClaimKind {
    Expenses,
    Mileage
}
