/*
 * Parcelable snapshot of the app lock screen: a lock flag, the lock method, an optional user, the
 * app name, the attempt step and the navigation result. writeToParcel and LockedStateCreator must
 * write and read the fields in the same order. Enums travel as their names, and the nullable user
 * is preceded by a 0 or 1 marker.
 */
package app.lock.state

import android.os.Parcel
import android.os.Parcelable
import com.obvedex.identity.UserData
import identity.AuthResult
import identity.IdentityState
import identity.LockMethod

data class LockedState(
    val isApplicationLocked: Boolean,
    val lockMethod: LockMethod,
    val currentUser: UserData?,
    val applicationName: String,
    val attemptState: LockAttemptState,
    val navigationState: AuthResult,
) : IdentityState, Parcelable {
    override val state: AuthResult
        get() = navigationState
    /**
     * Set at construction from attemptState, so each copy() recomputes it. It is true only for
     * NOT_ATTEMPTED and FIRST_ATTEMPT.
     */
    val isFirstAttempt: Boolean = attemptState == LockAttemptState.NOT_ATTEMPTED || attemptState == LockAttemptState.FIRST_ATTEMPT

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isApplicationLocked) 1 else 0)
        parcel.writeString(lockMethod.name)
        // The leading int tells the reader whether user data follows: 0 means null, and 1 means
        // UserData's own fields come next.
        if (currentUser == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            currentUser.writeToParcel(parcel, flags)
        }
        parcel.writeString(applicationName)
        parcel.writeString(attemptState.name)
        parcel.writeParcelable(navigationState, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class LockedStateCreator : Parcelable.Creator<LockedState> {
        /**
         * Reads in the exact order used by writeToParcel. valueOf throws on an unknown enum name,
         * and the !! checks throw if a string or the navigation result comes back null.
         */
        override fun createFromParcel(parcel: Parcel): LockedState {
            return LockedState(
                isApplicationLocked = parcel.readInt() != 0,
                lockMethod = LockMethod.valueOf(parcel.readString()!!),
                currentUser = if (parcel.readInt() == 0) null else UserData.CREATOR.createFromParcel(parcel),
                applicationName = parcel.readString()!!,
                attemptState = LockAttemptState.valueOf(parcel.readString()!!),
                navigationState = parcel.readParcelable(LockedState::class.java.classLoader)!!,
            )
        }

        override fun newArray(size: Int): Array<LockedState?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<LockedState> = LockedStateCreator()
    }
}
