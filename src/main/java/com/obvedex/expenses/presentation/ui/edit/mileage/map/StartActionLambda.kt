/*
 * No-argument action that navigates the given controller to the "start" route.
 */
package com.obvedex.expenses.presentation.ui.edit.mileage.map

import androidx.navigation.NavHostController

internal class StartActionLambda(private val navigator: NavHostController) : () -> Unit by ({
    navigator.navigate("start")
}
)
