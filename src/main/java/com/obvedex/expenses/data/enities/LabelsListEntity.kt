/*
 * Serializable wrapper holding a list of labels as one object.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class LabelsListEntity(
    val items: List<LabelEntity>,
)
