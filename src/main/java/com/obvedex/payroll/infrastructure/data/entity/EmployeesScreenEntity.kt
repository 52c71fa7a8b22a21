/*
 * Serializable payload holding employee profiles and a list of feature strings.
 */
package com.obvedex.payroll.infrastructure.data.entity

import kotlinx.serialization.Serializable

@Serializable
internal data class EmployeesScreenEntity(
  val data: List<ProfileEntity>,
  val features: List<String>
)
