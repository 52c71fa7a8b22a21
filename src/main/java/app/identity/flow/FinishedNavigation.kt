package app.identity.flow

import android.os.Parcelable
import identity.AuthResult
import kotlinx.parcelize.Parcelize

/**
 * Navigation states for a flow that has finished.
 */
sealed class FinishedNavigation : AuthResult {
    /**
     * A single stateless object, so every finished flow shares one parcelable instance.
     */
    @Parcelize
    object Finished : FinishedNavigation(), Parcelable {}
}
