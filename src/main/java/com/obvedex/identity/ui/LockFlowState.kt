/*
 * Defines the lock flow's navigation states, each an AuthResult that can be written to and rebuilt
 * from an Android Parcel. LockFlowInitCoroutine picks among them. It uses IdleLockState when no
 * lock method is set or when the granted scopes miss the lock change's scopes. It uses RequestLock
 * when a lock method other than UNLOCKED is set, and RequestLockMethod when policy requires the
 * user to choose one. Each Creator must read exactly what its writeToParcel wrote, in the same
 * order, so the two sides change together.
 */
package com.obvedex.identity.ui

import android.os.Parcel
import android.os.Parcelable
import com.obvedex.identity.UserData
import identity.AuthResult

sealed class LockFlowState : AuthResult {

    object IdleLockState : LockFlowState(), Parcelable {

        @JvmField
        val CREATOR: Parcelable.Creator<IdleLockState> = object : Parcelable.Creator<IdleLockState> {
            override fun createFromParcel(parcel: Parcel): IdleLockState {
                // Skips the marker int from writeToParcel so the parcel position stays aligned,
                // then returns the singleton.
                parcel.readInt()
                return IdleLockState
            }

            override fun newArray(size: Int): Array<IdleLockState?>  = arrayOfNulls(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    data class RequestLock(
        val currentUser: UserData,
    ) : LockFlowState(), Parcelable {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<RequestLock> =
                object : Parcelable.Creator<RequestLock> {
                    override fun createFromParcel(parcel: Parcel): RequestLock =
                        RequestLock(

                            UserData.CREATOR.createFromParcel(parcel)

                        )

                    override fun newArray(size: Int): Array<RequestLock?> = arrayOfNulls(size)
                }
        }

        override fun describeContents() = 0

        /**
         * Nothing of its own is written, so the parcel holds only UserData's format, which
         * UserData.CREATOR reads back above.
         */
        override fun writeToParcel(out: Parcel, flags: Int) = currentUser.writeToParcel(out, flags)
    }

    data class RequestLockMethod(
        val showCancelButton: Boolean,
        val userRequiredToLockApp: Boolean,
    ) : LockFlowState(), Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<RequestLockMethod> =
                object : Parcelable.Creator<RequestLockMethod> {
                    override fun createFromParcel(parcel: Parcel): RequestLockMethod =
                        RequestLockMethod(parcel.readInt() != 0, parcel.readInt() != 0)

                    override fun newArray(size: Int): Array<RequestLockMethod?> = arrayOfNulls(size)
                }
        }

        override fun describeContents() = 0

        override fun writeToParcel(
            out: Parcel,
            flags: Int,
        ) {
            out.writeInt(if (showCancelButton) 1 else 0)
            out.writeInt(if (userRequiredToLockApp) 1 else 0)
        }
    }
}
