/*
 * Builds a three-destination navigation graph, as a function object applied to a NavGraphBuilder,
 * with routes "start", "end" and "confirmation". All three destinations get the same navController
 * and CalculateDistanceViewModel, so state set on one screen is read by the next; only "start"
 * receives onDismiss and only "confirmation" receives onConfirm.
 */
package com.obvedex.expenses.presentation.ui.edit.mileage.map

import androidx.navigation.NavHostController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.expense.Document

internal class CalculateDistanceNavGraph(
    private val navController: NavHostController,
    private val distanceViewModel: CalculateDistanceViewModel,
    private val onDismiss: () -> Unit,
    private val onConfirm: (Double, Document) -> Unit,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        val onDismissLambda = onDismiss
        val navControllerLambda = navController
        val distanceViewModelLambda = distanceViewModel
        builder.apply {
            composable("start") {
                LocationScreenContent(
                    distanceViewModelLambda,
                    navControllerLambda,
                    onDismissLambda
                )
            }
            composable("end") {
                // The trailing () invokes the object built here; constructing it alone would draw
                // nothing.
                LocationScreenContent2(navControllerLambda, distanceViewModelLambda)()
            }
            composable("confirmation") {
                DistanceCalculatorLambda(
                    viewModel = distanceViewModelLambda,
                    onDistance = onConfirm,
                    navigator = navControllerLambda
                )()
            }
        }
    }
}
