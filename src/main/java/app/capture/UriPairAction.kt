/*
 * Passes the original URI and the optional second URI unchanged to the wrapped action.
 */
package app.capture

import android.net.Uri

class UriPairAction(private val action: (first: Uri, second: Uri?) -> Unit) : (Uri, Uri?) -> Unit {
    override fun invoke(original: Uri, second: Uri?) {
        action(original, second)
    }

}
