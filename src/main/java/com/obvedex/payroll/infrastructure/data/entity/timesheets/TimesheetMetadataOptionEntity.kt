/*
 * Serializable id and name pair that makes up each entry in the timesheet metadata option lists.
 */
package com.obvedex.payroll.infrastructure.data.entity.timesheets

import kotlinx.serialization.Serializable

@Serializable
class TimesheetMetadataOptionEntity(
    val id: String,
    val name: String
)
