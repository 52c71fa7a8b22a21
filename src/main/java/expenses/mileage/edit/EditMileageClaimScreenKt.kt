package expenses.mileage.edit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.ui.XuiNavigationHost
import com.obvedex.expenses.presentation.ui.document.DocumentViewModel
import com.obvedex.expenses.presentation.ui.edit.mileage.EditMileageClaimViewModel
import kotlinx.coroutines.launch
import ui.EditClaimRoute

/**
 * Hosts the edit mileage claim flow. The edit page and its receipt, map, label, billable and
 * billable account destinations all share one claim view model and one document view model.
 */
@Composable
fun EditMileageClaimScreen(
    claimId: String?,
    isDuplicate: Boolean,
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
            model.updateState(ResetStateUpdate(model.currentState))
            model.viewModelScope.launch { model.createNewMileageClaim() }
        } else {
            model.updateState(ClearStateUpdate(model.currentState))
            model.viewModelScope.launch { LoadExistingMileageClaimCoroutine(model, claimId, refresh, isDuplicate)() }
        }
    }
    // Keyed on a constant, so the claim loads once when the screen enters composition, not on each
    // recomposition. The refresh callback reloads with refresh set to true.
    DisposableEffect(
        true
    ) {
        loadClaim(false)
        onDispose { }
    }
    // Callbacks are positional, so their order must match the EditMileageClaimScreenCallbacks
    // constructor. The submitter picker is not in the build (see README): its callback navigates
    // nowhere.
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
        { },
        {
            navController.navigate("expense/edit/label")
        },
        {
            navController.navigate("expense/edit/billable?itemId={itemId}")
        },
        { selection ->
            navController.navigate(EditClaimRoute.RalreNorPicker(selection, null).toRoute())
        },
        onClaimSaved,
        onClaimSubmitted,
        onClaimDeleted,
        onClaimApproved
    )
    // "expense/edit" is the start destination. The other routes are reached through the callbacks
    // above.
    XuiNavigationHost(navController, "expense/edit") {
        composable("expense/edit") {
            EditClaimNavGraphEntry(model, documentModel, callbacks)(this, it)
        }
        composable("expense/edit/receipt") {
            DocumentRouteContent(documentModel, model)
        }
        composable("expense/edit/map") {
            MapScreenContent(model, documentModel, navController)
        }
        composable("expense/edit/label") {
            LabelPickerScreen(model)(this, it)
        }
        composable("expense/edit/billable?itemId={itemId}") {
            BillablePickerScreen(model)(this, it)
        }
        // This is the only route with declared arguments. Its pattern must stay in step with the
        // route that RalreNorPicker.toRoute() builds.
        composable(
            "expense/edit/ralrenor/?selectedRalreNorId={selectedRalreNorId}/?itemId={itemId}",
            arguments = EditClaimRoute.RalreNorPicker.arguments,
        ) { entry ->
            RalreNorPickerRoute(model, entry)
        }
    }
}
