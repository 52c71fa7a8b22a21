/*
 * Defines the login flow's navigation states as parcelable AuthResult values. LoginFlowViewModel
 * starts at LoginIdleState in debug configuration and at LoginDoneState otherwise.
 * SetLockMethodStateLambda moves to RequestLockMethod, and SetLoginDoneStateLambda moves to
 * LoginDoneState. The two objects parcel as a single marker int that is skipped on read, while
 * RequestLockMethod parcels its two flags as ints.
 */
package com.obvedex.identity.ui

import android.os.Parcel
import android.os.Parcelable
import identity.AuthResult

sealed class LoginFlowState : AuthResult {

    object LoginIdleState : LoginFlowState(), Parcelable {

        @JvmField
        val CREATOR: Parcelable.Creator<LoginIdleState> = object : Parcelable.Creator<LoginIdleState> {
            override fun createFromParcel(parcel: Parcel): LoginIdleState {
                // Skips the marker int from writeToParcel; the singleton needs no data to rebuild.
                parcel.readInt()
                return LoginIdleState
            }

            override fun newArray(size: Int): Array<LoginIdleState?>  = arrayOfNulls(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }
    data class RequestLockMethod(
        val showCancelButton: Boolean,
        val userRequiredToLockApp: Boolean,
    ) : LoginFlowState(), Parcelable {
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
    object LoginDoneState : LoginFlowState(), Parcelable {

        @JvmField
        val CREATOR: Parcelable.Creator<LoginDoneState> = object : Parcelable.Creator<LoginDoneState> {
            override fun createFromParcel(parcel: Parcel): LoginDoneState {
                parcel.readInt()
                return LoginDoneState
            }

            override fun newArray(size: Int): Array<LoginDoneState?>  = arrayOfNulls(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }
}
