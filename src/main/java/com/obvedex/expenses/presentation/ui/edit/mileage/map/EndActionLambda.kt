/*
 * No-argument action that navigates the given controller to the "end" route.
 */
package com.obvedex.expenses.presentation.ui.edit.mileage.map

import androidx.navigation.NavHostController

internal class EndActionLambda(private val navigator: NavHostController) : () -> Unit by ({
    navigator.navigate("end")
}
)
