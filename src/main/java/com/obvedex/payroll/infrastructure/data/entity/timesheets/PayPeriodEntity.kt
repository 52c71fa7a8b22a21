/*
 * Serializes a pay period's start and end dates and exposes them through the DateRange interface.
 */
package com.obvedex.payroll.infrastructure.data.entity.timesheets

import app.domain.model.DateRange
import app.serialization.DateSerializer
import java.util.Date
import kotlinx.serialization.Serializable

/**
 * Both dates go through DateSerializer; no ordering between them is checked here.
 */
@Serializable
data class PayPeriodEntity(
    @Serializable(with = DateSerializer::class)
    override val startDate: Date,
    @Serializable(with = DateSerializer::class)
    override val endDate: Date,
) : DateRange
