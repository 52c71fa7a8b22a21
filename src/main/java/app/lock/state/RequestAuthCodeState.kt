/*
 * Parcelable state for a screen waiting on an Intent result. It holds an AsyncState for the
 * pending result and a navigation result exposed as state. Both fields are written as nested
 * parcelables and read back in the same order with this class's class loader.
 */
package app.lock.state

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import app.async.AsyncState
import identity.AuthResult
import identity.IdentityState

data class RequestAuthCodeState(
    val pendingResult: AsyncState<Intent>,
    val navigationState: AuthResult,
) : IdentityState, Parcelable {
    /**
     * No-argument start state, with no pending result yet and a Cancelled navigation result.
     */
    constructor() : this(pendingResult = AsyncState.none(), navigationState = AuthResult.Cancelled)

    override val state: AuthResult
        get() = navigationState

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(pendingResult, flags)
        parcel.writeParcelable(navigationState, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class RequestAuthCodeStateCreator : Parcelable.Creator<RequestAuthCodeState> {
        /**
         * Reads pendingResult and then navigationState, matching writeToParcel. A null from either
         * read fails its !! check.
         */
        override fun createFromParcel(parcel: Parcel): RequestAuthCodeState {
            return RequestAuthCodeState(
                pendingResult = parcel.readParcelable(RequestAuthCodeState::class.java.classLoader)!!,
                navigationState = parcel.readParcelable(RequestAuthCodeState::class.java.classLoader)!!,
            )
        }

        override fun newArray(size: Int): Array<RequestAuthCodeState?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RequestAuthCodeState> = RequestAuthCodeStateCreator()
    }
}
