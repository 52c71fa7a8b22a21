/*
 * Zero-argument callback that passes one fixed Uri to a stored handler.
 */
package app.capture

import android.net.Uri

class InvokeWithUri(
    private val onUri: (Uri) -> Unit,
    private val uri: Uri
) : () -> Unit {
    override fun invoke() {
        onUri(uri)
    }
}
