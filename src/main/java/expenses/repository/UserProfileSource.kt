/*
 * Declares suspending profile lookups, each returning the type it declares: a nullable user name,
 * LockDates, OrgSubscriber, DistanceUnit, a Boolean flag and a BankAccount list.
 */
package expenses.repository

import app.expense.BankAccount
import app.expense.DistanceUnit
import app.expense.LockDates
import app.expense.OrgSubscriber
import com.obvedex.expenses.domain.exceptions.NetworkException
import java.text.ParseException

internal interface UserProfileSource {
    @Throws(NetworkException::class)
    suspend fun fetchUserName(): String?

    @Throws(NetworkException::class)
    suspend fun fetchUserDetails(): LockDates

    @Throws(NetworkException::class)
    suspend fun fetchUserPreferences(): OrgSubscriber

    @Throws(NetworkException::class)
    suspend fun fetchOrganisation(): DistanceUnit

    /**
     * Only the flag lookup declares ParseException in addition to NetworkException.
     */
    @Throws(NetworkException::class, ParseException::class)
    suspend fun fetchUserFlag(): Boolean

    @Throws(NetworkException::class)
    suspend fun fetchUserAvatar(): List<BankAccount>
}
