/*
 * Parcelable navigation result carrying a URL, whose toString prints that URL under the LaunchUrl
 * label.
 */
package app.lock.state

import identity.AuthResult
import kotlinx.parcelize.Parcelize

@Parcelize public data class LaunchUrlNavigation(public val url: String) : AuthResult {
    override fun toString(): String = "LaunchUrl(url=$url)"
}
