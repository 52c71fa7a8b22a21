package mappers

import app.expense.Submitter
import com.obvedex.expenses.data.enities.SubmitterEntity

/** An expenses user as the submitter pickers and the bank-account settings read them. */
fun SubmitterEntity.toSubmitterModel() = Submitter(
    id = id,
    displayName = listOfNotNull(givenName, familyName).joinToString(" "),
    bankAccountIds = bankAccountIds,
)
