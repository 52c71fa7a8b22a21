/*
 * Persists string key-value pairs in a private SharedPreferences file obtained from the
 * application, implementing KeyValueStore.
 */
package app.prefs

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

class PrefsStore(application: Application): KeyValueStore{
    companion object
    private val prefs: SharedPreferences = application.getSharedPreferences("x4e_prefs", Context.MODE_PRIVATE)
    override fun put(key: String, value: String) {
        // apply() writes to disk in the background, but the in-memory value updates at once, so a
        // following get() sees it.
        prefs.edit().putString(key, value).apply()
    }

    override fun get(key: String): String? {
        return prefs.getString(key, null)
    }

    override fun clear() {
        prefs.edit().clear().apply()
    }

}
