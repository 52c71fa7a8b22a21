package com.obvedex.payroll.infrastructure.data.entity.leave

import kotlinx.serialization.Serializable

/**
 * Preferences for the Request Time Off screen.
 *
 * - [recentLeaveApprovers]: recently used approvers, keyed by leave type.
 * - [timeOffSeconds]: last-entered time off amount (in seconds), keyed by
 *   leave type.
 */
@Serializable
data class LeaveRequestPreferencesEntity(
    val recentLeaveApprovers: Map<String, List<String>> = emptyMap(),
    val timeOffSeconds: Map<String, Long> = emptyMap(),
)
