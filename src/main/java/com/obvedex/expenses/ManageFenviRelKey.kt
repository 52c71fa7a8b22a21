/*
 * Navigation key that carries no data. Its parcel holds one int, which the creator reads and
 * ignores, so writing and reading stay aligned.
 */
package com.obvedex.expenses

import android.os.Parcel
import android.os.Parcelable
import dev.enro.core.NavigationKey

class ManageFenviRelKey() : NavigationKey {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ManageFenviRelKey> = ManageFenviRelKeyCreator()
    }
}

class ManageFenviRelKeyCreator : Parcelable.Creator<ManageFenviRelKey> {
    override fun createFromParcel(parcel: Parcel): ManageFenviRelKey {
        // The int is read only to move past what writeToParcel wrote; its value is not used.
        parcel.readInt()
        return ManageFenviRelKey()
    }

    override fun newArray(size: Int): Array<ManageFenviRelKey?> = arrayOfNulls(size)
}
