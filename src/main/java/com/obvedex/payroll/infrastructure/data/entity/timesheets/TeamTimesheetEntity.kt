/*
 * Serializable shape of one employee's timesheet, joining its status, date range and accumulated
 * time blocks with the employee and a concurrency token.
 */
package com.obvedex.payroll.infrastructure.data.entity.timesheets

import com.obvedex.payroll.infrastructure.data.entity.EmployeeEntity
import java.util.Date
import kotlinx.serialization.Serializable
import app.model.TrackingMode
import app.serialization.DateSerializer
import app.serialization.TimesheetTypeSerializer

/**
 * Dates and the tracking mode are encoded by their own named serializers rather than built-in
 * formats.
 */
@Serializable
data class TeamTimesheetEntity(
    val id: String,
    val status: TimesheetStatusEntity,
    @Serializable(with = DateSerializer::class)
    val startDate: Date,
    @Serializable(with = DateSerializer::class)
    val endDate: Date,
    val accumulatedTimeblocks: List<AccumulatedTimeBlockEntity>,
    val concurrencyToken: Long,
    val employee: EmployeeEntity,
    @Serializable(with = TimesheetTypeSerializer::class)
    val type: TrackingMode
)
