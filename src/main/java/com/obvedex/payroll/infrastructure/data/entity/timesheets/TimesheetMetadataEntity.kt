/*
 * Serializable bundle of three option lists used by timesheets, each made of id and name pairs;
 * all three lists have no default and must be present.
 */
package com.obvedex.payroll.infrastructure.data.entity.timesheets

import kotlinx.serialization.Serializable

@Serializable
data class TimesheetMetadataEntity(
    val employeeEarningsRates: List<TimesheetMetadataOptionEntity>,
    val earningsRates: List<TimesheetMetadataOptionEntity>,
    val torleTixOptions: List<TimesheetMetadataOptionEntity>
)
