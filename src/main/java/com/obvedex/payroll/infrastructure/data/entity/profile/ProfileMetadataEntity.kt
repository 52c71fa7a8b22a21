/*
 * Serializable profile metadata entry: path and type strings, plus options that default to null
 * when omitted from input.
 */
package com.obvedex.payroll.infrastructure.data.entity.profile

import kotlinx.serialization.Serializable

@Serializable
internal data class ProfileMetadataEntity(
    val path: String,
    val type: String,
    val options: List<MetadataOptionEntity>? = null,
)
