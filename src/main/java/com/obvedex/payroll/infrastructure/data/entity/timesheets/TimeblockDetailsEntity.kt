package com.obvedex.payroll.infrastructure.data.entity.timesheets

import kotlinx.serialization.Serializable

/**
 * Absent torleTix decodes as null, absent totalMilliseconds as zero.
 */
@Serializable
data class TimeblockDetailsEntity(
    val id: String,
    val earningsRate: TimesheetMetadataOptionEntity,
    val torleTix: TimesheetMetadataOptionEntity? = null,
    val totalMilliseconds: Long = 0L
)
