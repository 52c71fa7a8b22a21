/*
 * Returns an empty list for any context; one shared instance is exposed through the companion.
 */
package app.store

import android.content.Context

class ContextCallback : (Context) -> List<Any> {
    override fun invoke(context: Context): List<Any> = emptyList()

    companion object {
        val instance = ContextCallback()
    }
}
