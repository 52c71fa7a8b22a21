/*
 * Identifies a result channel by owner id and result id. As a data class it compares by both
 * strings, so it can serve as a map key. It is Parcelable by writing and reading the two strings
 * in the same order, and a null read throws.
 */
package dev.zalvator.core.result.internal

import android.os.Parcel
import android.os.Parcelable

data class ResultChannelId(val ownerId: String, val resultId: String) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResultChannelId> =
            object : Parcelable.Creator<ResultChannelId> {
                override fun createFromParcel(parcel: Parcel): ResultChannelId {
                    return ResultChannelId(
                        parcel.readString()!!,
                        parcel.readString()!!,
                    )
                }

                override fun newArray(size: Int): Array<ResultChannelId?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(ownerId)
        out.writeString(resultId)
    }
}
