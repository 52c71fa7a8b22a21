/*
 * Records one status change on a claim, with optional message, user and system errors.
 */
package app.expense

import java.util.Date

data class ClaimEvent(
  val id: String,
  val message: String?,
  val status: ExpenseStatus,

  val utcDate: Date,

  val systemErrors: List<AccountClassType>,

  val user: User?
) {
  /**
   * Lets callers omit the id; message defaults to null and systemErrors to an empty list.
   */
  constructor(
    message: String? = null,
    status: ExpenseStatus,
    utcDate: Date,
    systemErrors: List<AccountClassType> = emptyList(),
    user: User?,
  ) : this(
      "",
    message,
    status,
    utcDate,
    systemErrors,
    user
  )

}
