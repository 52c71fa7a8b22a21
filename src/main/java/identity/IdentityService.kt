package identity

import com.obvedex.identity.TokenData
import com.obvedex.identity.UserData

interface IdentityService {
    /**
     * This is nullable, so callers must handle the case where no user data is present.
     */
    val userData: UserData?

    val lockMethod: LockMethod?

    val lockChange: IdentityEnvironment

    /**
     * forceRefresh is passed through unchanged; the call suspends until TokenData is available.
     */
    suspend fun loadTokenData(forceRefresh: Boolean): TokenData

    suspend fun refreshTokens()

    fun submit(listener: IdentityListener)
}
