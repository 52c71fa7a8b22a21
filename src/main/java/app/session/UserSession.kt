/*
 * Holds the signed-in user's id, username and names and makes them Parcelable. The four strings
 * are written in a fixed order, and the creator reads them back in that same order.
 */
package app.session

import android.os.Parcel
import android.os.Parcelable

data class UserSession constructor(
    val id: String,
    val username: String,
    val firstName: String,
    val lastName: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = UserSessionCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(id)
            writeString(username)
            writeString(firstName)
            writeString(lastName)
        }
    }

    class UserSessionCreator : Parcelable.Creator<UserSession> {
        /**
         * The reads must stay in the same order as writeToParcel. Each !! throws if a null string
         * was read.
         */
        override fun createFromParcel(parcel: Parcel): UserSession = UserSession(
                id = parcel.readString()!!,
                username = parcel.readString()!!,
                firstName = parcel.readString()!!,
                lastName = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<UserSession?> = arrayOfNulls(size)
    }
}
