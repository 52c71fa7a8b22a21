/*
 * Carries two optional payroll approval flags read from JSON.
 */
package com.obvedex.payroll.infrastructure.data.entity.profile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each flag defaults to null when its key is absent, so null stays distinct from an explicit
 * false.
 */
@Serializable
data class PayrollPermissionsEntity(
    @SerialName(value = "canApproveTimesheets") val canApproveTimesheets: Boolean? = null,
    @SerialName(value = "canApproveLeave") val canApproveLeave: Boolean? = null
)
