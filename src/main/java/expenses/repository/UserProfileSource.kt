package expenses.repository

import app.expense.AppUser
import app.expense.LockDates
import app.expense.OrgSubscriber
import com.obvedex.expenses.domain.exceptions.NetworkException
import java.io.File
import java.text.ParseException

/**
 * fetchUserAvatar reports failure through Result and may hold a null File.
 */
internal interface UserProfileSource {
    @Throws(NetworkException::class)
    suspend fun fetchUserName(): String

    @Throws(NetworkException::class)
    suspend fun fetchUserDetails(): OrgSubscriber

    @Throws(NetworkException::class)
    suspend fun fetchUserPreferences(): AppUser

    @Throws(NetworkException::class)
    suspend fun fetchOrganisation(): Boolean

    /**
     * Only fetchUserFlag may also throw ParseException, and it may return null.
     */
    @Throws(NetworkException::class, ParseException::class)
    suspend fun fetchUserFlag(): LockDates?

    @Throws(NetworkException::class)
    suspend fun fetchUserAvatar(): Result<File?>
}
