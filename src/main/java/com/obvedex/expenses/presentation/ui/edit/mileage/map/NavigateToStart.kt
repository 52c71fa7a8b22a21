/*
 * Calls a on the receiver with popUpToInclusive and the string "start".
 */
package com.obvedex.expenses.presentation.ui.edit.mileage.map

import s5.k0_2

internal val navigateToStart: k0_2.() -> Unit = { a(popUpToInclusive, "start") }
