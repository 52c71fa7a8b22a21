/*
 * Parcelable navigation targets: the home screen, or another screen identified by an id string.
 */
package app.navigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class Destination : Parcelable {

    @Parcelize
    object Home : Destination()

    @Parcelize
    data class Other(val id: String) : Destination()
}
