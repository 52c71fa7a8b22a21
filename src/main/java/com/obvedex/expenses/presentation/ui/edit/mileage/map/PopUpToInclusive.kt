/*
 * Sets the receiver's a to true; navigateToStart passes this block along.
 */
package com.obvedex.expenses.presentation.ui.edit.mileage.map

import s5.t0_2

internal val popUpToInclusive: t0_2.() -> Unit = { a = true }
