/*
 * Converts a serializable token record to and from an Android Parcel so it can move between
 * components. writeToParcel and TokenDataCreator.createFromParcel must use the same order: three
 * strings, the expiry long, the scope list, then an int flag followed by the nested compliance
 * record when present.
 */
package com.obvedex.identity

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.Serializable

/**
 * Token data
 * 
 * @property accessToken access token.
 * @property refreshToken refresh token.
 * @property tokenType token type.
 * @property expiresAt token expiry timestamp.
 * @property scopes token scopes; empty by default.
 * @property compliance optional compliance-related metadata; nullable.
 */
@Serializable
data class TokenData(
    val accessToken: String,
    val refreshToken: String,
    val tokenType: String,
    val expiresAt: Long,
    val scopes: List<String> = emptyList(),
    val compliance: ComplianceData? = null,
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(accessToken)
        out.writeString(refreshToken)
        out.writeString(tokenType)
        out.writeLong(expiresAt)
        out.writeStringList(scopes)
        val complianceData = compliance
        // A 0/1 marker tells the reader whether ComplianceData bytes follow, and the reader treats
        // any nonzero value as present.
        if (complianceData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            complianceData.writeToParcel(out, flags)
        }
    }
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TokenData> = TokenDataCreator()
    }
    class TokenDataCreator : Parcelable.Creator<TokenData> {
        /**
         * Each !! throws NullPointerException if the parcel holds null where a value is required,
         * for example when the read and write orders no longer match.
         */
        override fun createFromParcel(parcel: Parcel) = TokenData(
            accessToken = parcel.readString()!!,
            refreshToken = parcel.readString()!!,
            tokenType = parcel.readString()!!,
            expiresAt = parcel.readLong(),
            scopes = parcel.createStringArrayList()!!,
            compliance = if (parcel.readInt() == 0) null else parcelableCreator<ComplianceData>().createFromParcel(parcel),
        )
        override fun newArray(size: Int) = arrayOfNulls<TokenData>(size)
    }
}
