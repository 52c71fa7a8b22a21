/*
 * Pairs user data with token data, serializable to JSON and passable as a Parcelable.
 */
package com.obvedex.identity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class IdentityData(
    val userData: UserData,
    val tokenData: TokenData,
) : Parcelable
