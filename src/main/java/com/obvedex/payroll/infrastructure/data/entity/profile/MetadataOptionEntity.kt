/*
 * Serializable id-value pair; id is required, while value may be null.
 */
package com.obvedex.payroll.infrastructure.data.entity.profile

import kotlinx.serialization.Serializable

@Serializable
data class MetadataOptionEntity(
	val id: String,
	val value: String?,
)
