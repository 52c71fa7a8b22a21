/*
 * Navigation key that carries a list of screen strings to its destination. writeToParcel stores
 * the list as one string list, and the nested Creator rebuilds the key from it. The Creator is
 * published through the static CREATOR field.
 */
package com.obvedex.payroll

import android.os.Parcel
import android.os.Parcelable
import dev.enro.core.NavigationKey

public data class ApprovalsKey(
    val screens: List<String>,
) : NavigationKey {
    public override fun describeContents(): Int {
        return 0
    }

    public override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        // The list goes in as a single length-prefixed string list, which createFromParcel reads
        // back in one call.
        out.writeStringList(screens)
    }

    public class Creator : Parcelable.Creator<ApprovalsKey> {
        public override fun createFromParcel(parcel: Parcel): ApprovalsKey {
            // The non-null assertion throws if the parcel yields a null list, so this key can only
            // be restored from data written by writeToParcel.
            return ApprovalsKey(
                screens = parcel.createStringArrayList()!!,
            )
        }

        public override fun newArray(size: Int): Array<ApprovalsKey?> {
            return arrayOfNulls(size)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ApprovalsKey> = Creator()
    }
}
