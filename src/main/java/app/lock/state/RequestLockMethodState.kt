/*
 * Parcelable state for the lock-method request screen. AppLockViewModel uses it as its flow state
 * and changes it through the reset and clear-navigation updates. The parcel layout is the name,
 * the cancel flag, the lock-required flag and then the navigation result, and the creator must
 * keep that order.
 */
package app.lock.state

import android.os.Parcel
import android.os.Parcelable
import identity.AuthResult
import identity.IdentityState

internal data class RequestLockMethodState(
    val applicationName: String,
    val showCancelButton: Boolean,
    val userRequiredToLockApp: Boolean,
    val navigationState: AuthResult,
) : IdentityState, Parcelable {
    override val state: AuthResult
        get() = navigationState

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(applicationName)
        // Booleans go out as 1 or 0 and come back as true for any nonzero int.
        parcel.writeInt(if (showCancelButton) 1 else 0)
        parcel.writeInt(if (userRequiredToLockApp) 1 else 0)
        parcel.writeParcelable(navigationState, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class RequestLockMethodStateCreator : Parcelable.Creator<RequestLockMethodState> {
        /**
         * Reads fields in write order, and swapping the two int reads would silently swap the two
         * flags.
         */
        override fun createFromParcel(parcel: Parcel): RequestLockMethodState {
            return RequestLockMethodState(
                applicationName = parcel.readString()!!,
                showCancelButton = parcel.readInt() != 0,
                userRequiredToLockApp = parcel.readInt() != 0,
                navigationState = parcel.readParcelable(RequestLockMethodState::class.java.classLoader)!!,
            )
        }

        override fun newArray(size: Int): Array<RequestLockMethodState?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RequestLockMethodState> = RequestLockMethodStateCreator()
    }
}
