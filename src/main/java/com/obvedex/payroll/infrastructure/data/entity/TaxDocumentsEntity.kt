/*
 * Serializable wrapper holding the list of tax document records under items.
 */
package com.obvedex.payroll.infrastructure.data.entity

import kotlinx.serialization.Serializable

@Serializable
internal data class TaxDocumentsEntity(
  val items: List<TaxDocumentEntity>
)
