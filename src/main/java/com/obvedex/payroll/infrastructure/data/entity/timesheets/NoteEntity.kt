/*
 * Wraps one optional note text under the key note for serialization.
 */
package com.obvedex.payroll.infrastructure.data.entity.timesheets

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NoteEntity(
    @SerialName("note")
    val note: String?
)
