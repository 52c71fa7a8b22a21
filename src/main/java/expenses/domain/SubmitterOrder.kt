package expenses.domain

import app.expense.AppUser
import app.expense.Submitter

// Puts the current app user first, the rest by display name.
class SubmitterOrder(private val appUser: AppUser) : (Submitter, Submitter) -> Int {

    override fun invoke(p0: Submitter, p1: Submitter): Int {

        return when{
            // p0 is checked first, so two app-user entries still compare as -1.
            p0.id == appUser.id -> -1
            p1.id == appUser.id -> 1
        else->p0.displayName.compareTo(p1.displayName)
        }
    }
}
