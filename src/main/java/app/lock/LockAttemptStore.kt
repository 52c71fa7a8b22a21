/*
 * Holds the PIN code, attempt count and block data in secure preferences, under key constants that
 * AppLockManager also uses.
 */
package app.lock

import app.platform.SecurePreferences
import java.util.Date

class LockAttemptStore(
    val secureStorage: SecurePreferences,
) {
    /**
     * Returns milliseconds until the stored block time, so a block at now+5000 gives 5000. With
     * nothing stored it reads 0, so the result is negative.
     */
    fun getRemainingBlockTime(): Long {
        val now = Date()
        val blockedUntil = Date(secureStorage.encryptedSharedPreferences.getLong(BLOCK_TIME, 0))
        return blockedUntil.time - now.time
    }

    fun setAttempts(attempts: Int) {
        secureStorage.encryptedSharedPreferences.edit().putInt(ATTEMPTS, attempts).commit()
    }

    companion object {
        const val PIN_CODE = "com.obvedex.identity.integration.PIN_CODE"
        const val ATTEMPTS = "com.obvedex.identity.integration.ATTEMPTS"
        const val BLOCK_TIME = "com.obvedex.identity.integration.BLOCK_TIME"
        const val BLOCK_FOREVER = "com.obvedex.identity.integration.BLOCK_FOREVER"
    }
}
