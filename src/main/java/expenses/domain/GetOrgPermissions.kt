package expenses.domain

import app.permissions.OrgPermissions
import expenses.claims2.InitialDataRepository

/** The user's permissions over the organisation (subscribing to it among them). */
class GetOrgPermissions(val repository: InitialDataRepository) {
    suspend operator fun invoke(): OrgPermissions = repository.fetchExpenseConfig().permissions.org
}
