/*
 * Serializable holder for an errors list, which is required and has no default.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class ResponseErrors(val errors: List<Error>)
