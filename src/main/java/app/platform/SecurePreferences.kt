package app.platform

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import java.io.IOException
import java.security.GeneralSecurityException

/**
 * Encrypted preferences storage using Jetpack Security.
 *
 * Keys are encrypted with AES-256-SIV and values with AES-256-GCM. When the encrypted
 * file cannot be opened, plain-text storage is used instead.
 */
class SecurePreferences(
    context: Application,
) {
    /**
     * Preferences file name for [encryptedSharedPreferences] and [plainPrefs].
     */
    private val prefsName = "com.obvedex.identity.integration"
    private val appContext: Context = context

    lateinit var encryptedSharedPreferences: SharedPreferences

    /**
     * Initializers run in declaration order: prefsName and appContext are already set here, but
     * plainPrefs is not, so createEncryptedPrefs must not use it.
     */
    init {
        encryptedSharedPreferences = createEncryptedPrefs(context)
    }

    /**
     * Unencrypted preferences, read when a key is missing from [encryptedSharedPreferences].
     */
    val plainPrefs: SharedPreferences = appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    /**
     * Creates an encrypted [SharedPreferences] that this class uses
     * as its storage container.
     *
     * When this fails and encrypted data had been written before, the file is cleared
     * and the flag reset. In any failure case plain-text storage is returned.
     */
    private fun createEncryptedPrefs(context: Application): SharedPreferences =
        try {
            // The flag below goes into the same prefsName file that holds the encrypted entries.
            val encSP =
                EncryptedSharedPreferences.create(
                    context,
                    prefsName,
                    buildMasterKey(context),
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
                )
            // Created the file without throwing, now flag that we've officially got encrypted data.
            context.getSharedPreferences(
                prefsName,
                Context.MODE_PRIVATE,
            ).edit()
                .putBoolean("com.obvedex.identity.integration.HAS_ENCRYPTED_SP_KEY", true)
                .apply()
            // Return encSP
            encSP
        } catch (ex: Exception) {
            // clear() uses commit so the file is emptied before the flag reset is queued. It also
            // drops any plain-text entries kept under prefsName.
            if (context.getSharedPreferences(
                    prefsName,
                    Context.MODE_PRIVATE,
                ).getBoolean("com.obvedex.identity.integration.HAS_ENCRYPTED_SP_KEY", false)
            ) {
                // Encrypted data was written before but can no longer be read, so drop it.
                context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().clear().commit()
                appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit()
                    .putBoolean("com.obvedex.identity.integration.HAS_ENCRYPTED_SP_KEY", false)
                    .apply()
            }
            // After any failure, encryptedSharedPreferences and plainPrefs are the same
            // unencrypted file, so getString, putString and remove all work on plain text.
            context.getSharedPreferences(
                prefsName,
                Context.MODE_PRIVATE,
            )
        }

    /**
     * A value in the encrypted store always wins. defaultValue is only returned when neither store
     * has the key.
     */
    fun getString(
        key: String?,
        defaultValue: String?,
    ): String? {
        // We try to retrieve the value from the secure SP. If it is missing,
        // the value is retrieved from the normal SP.
        encryptedSharedPreferences.getString(key, null)?.let { return it }
        return plainPrefs.getString(key, defaultValue)
    }

    /**
     * Writes only to the encrypted store, and commit blocks and reports success. An older plain
     * value under the same key stays, but get never reaches it.
     */
    fun putString(
        k: String?,
        v: String?,
    ): Boolean =
        encryptedSharedPreferences.edit()
            .putString(k, v).commit()

    /**
     * Removes the key from both stores so get cannot fall back to an older plain value. Both
     * removals are asynchronous.
     */
    fun remove(k: String?) {
        encryptedSharedPreferences.edit().remove(k).apply()
        plainPrefs.edit().remove(k).apply()
    }

    companion object {
        /**
         * Builds an AES256_GCM master key.
         */
        @Throws(IOException::class, GeneralSecurityException::class)
        private fun buildMasterKey(context: Context): MasterKey =
            MasterKey.Builder(context).apply {
                // This is the scheme of the master key, separate from the key and value schemes
                // passed to create.
                this.setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            }.build()
    }
}
