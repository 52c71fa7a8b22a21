package com.obvedex.payroll.infrastructure.data.entity.timesheets

import app.model.TrackingMode
import app.serialization.LocalDateSerializer
import app.serialization.TimesheetTypeSerializer
import java.time.LocalDate
import kotlinx.serialization.Serializable

/** The body of POST /v1/timesheets: the pay period and how time is recorded. */
@Serializable
data class CreateTimesheetEntity(
    @Serializable(with = LocalDateSerializer::class)
    val startDate: LocalDate,
    @Serializable(with = LocalDateSerializer::class)
    val endDate: LocalDate,
    @Serializable(with = TimesheetTypeSerializer::class)
    val trackingMode: TrackingMode,
)
