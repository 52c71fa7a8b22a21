package app.expense

/** An account's type, as the chart of accounts reads it (upper case). */
enum class AccountType { ASSET, EQUITY, EXPENSE, LIABILITY, REVENUE }
