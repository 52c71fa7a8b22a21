/*
 * Defines the parcelable outcomes an authentication flow can report: closing with a result,
 * closing with an error, being cancelled, or being dismissed. Each variant writes and reads its
 * own parcel layout through its CREATOR, so the write and read sides must stay in the same order.
 * The two singletons write one int, and their creators read it back and return the same instance.
 */
package identity

import android.os.Parcel
import android.os.Parcelable

interface AuthResult : Parcelable {

    data class CloseWithResult(val result: Parcelable) : AuthResult {
        /**
         * Reads the nested parcelable with this class's loader; the !! throws if the parcel holds
         * null there.
         */
        constructor(parcel: Parcel) : this(parcel.readParcelable(CloseWithResult::class.java.classLoader)!!)

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(result, flags)
        }

        override fun describeContents(): Int = 0

        /**
         * A companion named CREATOR becomes the static CREATOR field that Parcelable lookup needs.
         */
        companion object CREATOR : Parcelable.Creator<CloseWithResult> {
            override fun createFromParcel(parcel: Parcel): CloseWithResult = CloseWithResult(parcel)
            override fun newArray(size: Int): Array<CloseWithResult?> = arrayOfNulls(size)
        }
    }

    data class CloseWithError(val throwable: Throwable) : AuthResult {
        /**
         * The throwable travels through Java serialization; the cast throws if the stream holds
         * something else.
         */
        constructor(parcel: Parcel) : this(parcel.readSerializable() as Throwable)

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeSerializable(throwable)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<CloseWithError> {
            override fun createFromParcel(parcel: Parcel): CloseWithError = CloseWithError(parcel)
            override fun newArray(size: Int): Array<CloseWithError?> = arrayOfNulls(size)
        }
    }

    object Cancelled : AuthResult {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int = 0

        @JvmField
        val CREATOR = object : Parcelable.Creator<Cancelled> {
            override fun createFromParcel(parcel: android.os.Parcel): Cancelled {
                // Consumes the int written by writeToParcel to keep the parcel position aligned;
                // its value is ignored.
                parcel.readInt()
                return Cancelled
            }

            override fun newArray(size: Int): Array<Cancelled?> = arrayOfNulls(size)
        }
    }

    object Dismissed : AuthResult {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int = 0

        @JvmField
        val CREATOR = object : Parcelable.Creator<Dismissed> {
            override fun createFromParcel(parcel: android.os.Parcel): Dismissed {
                parcel.readInt()
                return Dismissed
            }

            override fun newArray(size: Int): Array<Dismissed?> = arrayOfNulls(size)
        }
    }
}
