package com.obvedex.payroll.infrastructure.data.entity.timesheets

import app.domain.model.AccumulatedTimeblock
import kotlinx.serialization.Serializable

/** The time a timesheet accumulated under one earnings rate or block kind. */
@Serializable
data class AccumulatedTimeBlockEntity(
    override val id: String,
    override val totalMilliseconds: Long,
) : AccumulatedTimeblock
