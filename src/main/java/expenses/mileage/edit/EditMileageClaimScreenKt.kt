package expenses.mileage.edit

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.obvedex.expenses.presentation.ui.document.DocumentViewModel
import com.obvedex.expenses.presentation.ui.edit.mileage.EditMileageClaimViewModel
import kotlinx.coroutines.launch

/**
 * Hosts the edit mileage claim flow. The edit page and its receipt, map, label, billable, billable
 * account and submitter destinations all share one claim view model and one document view model.
 */
@Composable
fun EditMileageClaimScreen(
    claimId: String?,
    isApproval: Boolean,
    onClaimSaved: () -> Unit,
    onClaimSubmitted: () -> Unit,
    onClaimDeleted: () -> Unit,
    onClaimApproved: () -> Unit
) {
    val navController = rememberNavController()
    val model = viewModel<EditMileageClaimViewModel>()
    val documentModel = viewModel<DocumentViewModel>()
    // Starts a new claim when there is no id, otherwise loads the existing one
    val loadClaim: (Boolean) -> Unit = { refresh ->
        if (claimId == null) {
            // The loading state is set before the job is launched, so it is in place before the
            // job runs.
            model.updateLoadingState(NewClaimLoadingState)
            model.viewModelScope.launch(block = LoadNewClaimJob(model, null))
        } else {
            model.updateLoadingState(ExistingClaimLoadingState)
            model.viewModelScope.launch(block = LoadExistingClaimJob(model, claimId, refresh, isApproval, null))
        }
    }
    // Keyed on a constant, so the claim loads once when the screen enters composition, not on each
    // recomposition. The refresh callback reloads with refresh set to true.
    DisposableEffect(
        true
    ) {
        loadClaim(false)
        EmptyDisposableEffect()
    }
    // Callbacks are positional, so their order must match the EditMileageClaimScreenCallbacks
    // constructor.
    val callbacks = EditMileageClaimScreenCallbacks(
        {
            loadClaim(true)
        },
        {
            navController.navigate("expense/edit/receipt")
        },
        {
            navController.navigate("expense/edit/map")
        },
        { selectedId ->
            navController.navigate("submitters?selectedId=$selectedId")
        },
        {
            navController.navigate("expense/edit/label")
        },
        {
            navController.navigate("expense/edit/billable?itemId={itemId}")
        },
        { selection ->
            navController.navigate(RalreNorRoute(selection, null).toRoute())
        },
        onClaimSaved,
        onClaimSubmitted,
        onClaimDeleted,
        onClaimApproved
    )
    // "expense/edit" is the start destination. The other routes are reached through the callbacks
    // above.
    XuiNavigationHost(navController, "expense/edit") {
        composable(
            "expense/edit",
            content = composableLambdaInstance(
                1961765428,
                true,
                EditClaimNavGraphEntry(model, documentModel, callbacks)
            ) as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
        )
        composable(
            "expense/edit/receipt",
            content = composableLambdaInstance(
                2026257643,
                true,
                ReceiptNavGraphEntry(documentModel, model)
            ) as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
        )
        composable(
            "expense/edit/map",
            content = composableLambdaInstance(
                -2099458068,
                true,
                MapNavGraphEntry(model, documentModel, navController)
            ) as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
        )
        composable(
            "expense/edit/label",
            content = composableLambdaInstance(
                -1930206483,
                true,
                LabelNavGraphEntry(model)
            ) as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
        )
        composable(
            "expense/edit/billable?itemId={itemId}",
            content = composableLambdaInstance(
                -1760954898,
                true,
                BillableNavGraphEntry(model)
            ) as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
        )
        // This is the only route with declared arguments. Its pattern must stay in step with the
        // route that RalreNorRoute.toRoute() builds.
        composable(
            "expense/edit/ralrenor/?selectedRalreNorId={selectedRalreNorId}/?itemId={itemId}",
            arguments = RalreNorRoute.arguments,
            content = composableLambdaInstance(
                -1591703313,
                true,
                RalreNorNavGraphEntry(model)
            ) as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
        )
        // Registers the submitter routes that the "submitters?selectedId=" callback navigates to.
        submittersDestination(SubmitterSelectionHandler(navController, model))
    }
}
