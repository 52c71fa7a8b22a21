/*
 * Enumerates the two roles a location can take: start or end.
 */
package com.obvedex.expenses.presentation.ui.edit.mileage.map

enum class LocationRole {
    START,
    END,
}
