/*
 * Serializable record of one tax document: its id, type and fiscal year.
 */
package com.obvedex.payroll.infrastructure.data.entity

import kotlinx.serialization.Serializable

@Serializable
internal data class TaxDocumentEntity(
  val id: String,
  val type: String,
  val fiscalYear: Int,
)
