package com.obvedex.payroll.infrastructure.data.entity.leave

import kotlinx.serialization.Serializable

/**
 * A leave answer of the payroll API. Its fields join with the leave screens' code; nothing in the
 * build reads one yet.
 */
@Serializable
class LeaveDetailsEntity
