/*
 * Holds a compliance payload that can be read from JSON and passed as a Parcelable; either field
 * may be absent.
 */
package com.obvedex.identity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ComplianceData(
    @SerialName("explicit_reauthentication_required_every")
    val reAuthTime: Long?,
    val error: String?
) : Parcelable
