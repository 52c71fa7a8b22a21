package zenmedex

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Holds the current org session, restored from storage on creation */
class ZenmeDexStore(val storage: ZenmeDexStorage) {

    /**
     * Keys must match those ZenmeDexStorage writes. A session is restored only when id, short
     * code and name are all stored. If any is missing, the session starts as null.
     */
    val state: MutableStateFlow<ZenmeDex?> =
        MutableStateFlow(
            storage.preferences.getString("com.obvedex.touch.api.prefs.lastOrgID", null)?.let { id ->
                storage.preferences.getString("prefs-key-org-short-code", null)?.let { code ->
                    storage.preferences.getString("prefs-key-org-name", null)?.let { name ->
                        ZenmeDex(id, code, name)
                    }
                }
            }
        )

    /** Emits the current session, or null if none was stored */
    val sessionFlow: StateFlow<ZenmeDex?> = state

    /** Get current session */
    fun getSession(): ZenmeDex? = sessionFlow.value
}
