/*
 * Serializable group of four optional FieldPatch values, one per contact field; null defaults let
 * missing keys decode as null.
 */
package com.obvedex.payroll.infrastructure.domain.data.profile

import kotlinx.serialization.Serializable
import patch.FieldPatch

@Serializable
data class EmergencyContactPatch(
    val name: FieldPatch? = null,
    val relationship: FieldPatch? = null,
    val email: FieldPatch? = null,
    val phone: FieldPatch? = null,
)
