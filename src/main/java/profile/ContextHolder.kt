/*
 * Holds an Android Context as a single read-only property.
 */
package profile

import android.content.Context

internal class ContextHolder(val context: Context)
