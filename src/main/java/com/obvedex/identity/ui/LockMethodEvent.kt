/*
 * Sealed set of lock-method navigation results, each able to be written to and rebuilt from a
 * Parcel. RequestLockMethod carries two flags. Retried and Reset are singletons whose creators
 * return the same object, so identity checks still hold after unparceling. In every case, the
 * creator reads values in the same order writeToParcel writes them.
 */
package com.obvedex.identity.ui

import android.os.Parcel
import android.os.Parcelable
import identity.AuthResult

sealed class LockMethodEvent : AuthResult {
	data class RequestLockMethod(
		val showCancelButton: Boolean,
		val userRequiredToLockApp: Boolean
	) : LockMethodEvent() {
		override fun describeContents(): Int = 0
		/**
		 * Booleans are stored as ints, 1 for true and 0 for false, in field order. The creator
		 * treats any nonzero value as true.
		 */
		override fun writeToParcel(out: Parcel, flags: Int) {
			out.writeInt(if (showCancelButton) 1 else 0)
			out.writeInt(if (userRequiredToLockApp) 1 else 0)
		}

		companion object CREATOR : Parcelable.Creator<RequestLockMethod> {
			override fun createFromParcel(parcel: Parcel): RequestLockMethod = RequestLockMethod(
				showCancelButton = parcel.readInt() != 0,
				userRequiredToLockApp = parcel.readInt() != 0
			)

			override fun newArray(size: Int): Array<RequestLockMethod?> = arrayOfNulls(size)
		}
	}

	object Retried : LockMethodEvent() {
		override fun describeContents(): Int = 0
		override fun writeToParcel(out: Parcel, flags: Int) {
			out.writeInt(1)
		}

		@JvmField
		val CREATOR = object : Parcelable.Creator<Retried> {
			// The marker int written by writeToParcel is read and discarded so the parcel position
			// advances past it. Reset does the same.
			override fun createFromParcel(parcel: Parcel): Retried {
				parcel.readInt()
				return Retried
			}

			override fun newArray(size: Int): Array<Retried?> {
				return arrayOfNulls(size)
			}
		}
	}
	object Reset : LockMethodEvent() {
		override fun describeContents(): Int = 0
		override fun writeToParcel(out: Parcel, flags: Int) {
			out.writeInt(1)
		}

		@JvmField
		val CREATOR = object : Parcelable.Creator<Reset> {
			override fun createFromParcel(parcel: Parcel): Reset {
				parcel.readInt()
				return Reset
			}

			override fun newArray(size: Int): Array<Reset?> {
				return arrayOfNulls(size)
			}
		}
	}
}
