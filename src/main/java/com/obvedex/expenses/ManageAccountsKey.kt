/*
 * Navigation key that opens a screen for one ClaimKind and returns a String result. The key is
 * parcelled as only the enum constant's name, and ManageAccountsKeyCreator rebuilds it with
 * ClaimKind.valueOf, so writeToParcel and createFromParcel must change together. Equality and
 * hashing use only type.
 */
package com.obvedex.expenses

import android.os.Parcel
import android.os.Parcelable
import app.expenses2.ClaimKind
import dev.enro.core.NavigationKey

class ManageAccountsKey(
    val type: ClaimKind
) : NavigationKey.WithResult<String> {

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type.name)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ManageAccountsKey> = ManageAccountsKeyCreator()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ManageAccountsKey) return false

        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        return type.hashCode()
    }

    override fun toString(): String {
        return "ManageAccountsKey(type=$type)"
    }
}

class ManageAccountsKeyCreator : Parcelable.Creator<ManageAccountsKey> {
    /**
     * valueOf throws if the name matches no ClaimKind constant, and the !! throws if the string
     * read is null.
     */
    override fun createFromParcel(parcel: Parcel) =
        ManageAccountsKey(ClaimKind.valueOf(parcel.readString()!!))

    override fun newArray(size: Int): Array<ManageAccountsKey?> = arrayOfNulls(size)
}
