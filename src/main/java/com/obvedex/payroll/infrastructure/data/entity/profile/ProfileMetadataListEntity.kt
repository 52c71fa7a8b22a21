/*
 * Serializable wrapper holding a list of profile metadata entries under the metadata key.
 */
package com.obvedex.payroll.infrastructure.data.entity.profile

import kotlinx.serialization.Serializable

@Serializable
internal data class ProfileMetadataListEntity(
    val metadata: List<ProfileMetadataEntity>,
)
