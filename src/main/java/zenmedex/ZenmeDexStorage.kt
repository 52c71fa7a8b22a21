/*
 * Persists the current org session to private shared preferences under three keys, which
 * ZenmeDexStore reads back when it is created.
 */
package zenmedex

import android.app.Application
import android.content.SharedPreferences

class ZenmeDexStorage(application: Application) {

    val preferences: SharedPreferences =
        application.getSharedPreferences(PREFERENCES_NAME, Application.MODE_PRIVATE)

    fun saveSession(session: ZenmeDex?) {
        // Locking on the companion object serialises writes across all instances; a null session
        // passes null for every key, which removes them, and apply saves asynchronously.
        synchronized(ZenmeDexStorage) {
            preferences
                .edit()
                .putString(LAST_ORG_ID, session?.orgId)
                .putString(SHORT_CODE, session?.shortCode)
                .putString(ORG_NAME, session?.name)
                .apply()
        }
    }

    private companion object {
        const val PREFERENCES_NAME = "com.obvedex.touch.api.sharedPrefs"
        const val LAST_ORG_ID = "com.obvedex.touch.api.prefs.lastOrgID"
        const val SHORT_CODE = "prefs-key-org-short-code"
        const val ORG_NAME = "prefs-key-org-name"
    }
}
