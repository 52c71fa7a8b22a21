/*
 * Holds five user profile strings and makes them Parcelable for passing between Android
 * components, alongside kotlinx.serialization support. writeToParcel writes the fields in
 * declaration order and UserDataCreator reads them back in that same order, so adding or
 * reordering a field means changing both.
 */
package com.obvedex.identity

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * User data.
 * 
 * @property userId user ID.
 * @property email user email address.
 * @property firstName user first name.
 * @property lastName user last name.
 * @property preferredUsername user preferred username.
 */
@Serializable
data class UserData(
    val userId: String,
    val email: String,
    val firstName: String,
    val lastName: String,
    val preferredUsername: String,
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(userId)
        out.writeString(email)
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(preferredUsername)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserData> = UserDataCreator()
    }
    /**
     * Compares all five fields by value, matching the hash below so that equal instances hash
     * alike in sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserData) return false
        return userId == other.userId &&
                email == other.email &&
                firstName == other.firstName &&
                lastName == other.lastName &&
                preferredUsername == other.preferredUsername
    }

    /**
     * Starting from the userId hash, each step multiplies the running result by 31 and adds the
     * next field's hash, so the order of the fields changes the result.
     */
    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        result = 31 * result + preferredUsername.hashCode()
        return result
    }
    class UserDataCreator : Parcelable.Creator<UserData> {
        /**
         * Reads fields in the order writeToParcel wrote them, and a null string throws
         * NullPointerException through !!.
         */
        override fun createFromParcel(parcel: Parcel) = UserData(
            userId = parcel.readString()!!,
            email = parcel.readString()!!,
            firstName = parcel.readString()!!,
            lastName = parcel.readString()!!,
            preferredUsername = parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<UserData?> = arrayOfNulls<UserData>(size)
    }
}
