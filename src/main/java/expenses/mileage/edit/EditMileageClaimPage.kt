package expenses.mileage.edit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.async.AsyncState
import app.expenses.ui2.AccountPicker
import app.expenses.ui2.AmountField
import app.expenses.ui2.DescriptionField
import app.expenses.ui2.DistanceRateInput
import app.expenses.ui2.ExpenseDatePicker
import app.ui.LoadFailureWidget
import app.ui.LoadingScreen
import app.ui.PrimaryButton
import app.ui.SecondaryButton
import app.ui.cost.DistanceSummary
import app.ui.distance.DistanceButtonContent
import com.obvedex.expenses.presentation.ui.edit.mileage.EditMileageClaimViewModel
import com.obvedex.payday.R
import ui.ClaimAction
import ui.EditClaimState

/**
 * The mileage claim's edit page (the host's start destination): the distance (typed, or worked
 * out on the map), the rate, description, date and account, the summary with the total, then save
 * and submit as the claim's permissions allow. A finished save or submit is reported through
 * [callbacks].
 */
@Composable
internal fun EditMileageClaimPage(
    viewModel: EditMileageClaimViewModel,
    callbacks: EditMileageClaimScreenCallbacks,
) {
    val asyncState = viewModel.stateFlow.collectAsState().value
    val action = (asyncState as? AsyncState.Success)?.value?.actionLoadingState
    LaunchedEffect(action) {
        if (action is EditClaimState.Success) {
            when (action.action) {
                ClaimAction.Save -> callbacks.onSaved()
                ClaimAction.Submit -> callbacks.onSubmitted()
                else -> Unit
            }
        }
    }
    Scaffold(
        topBar = { TopAppBar(title = { Text(stringResource(R.string.distance_claim)) }) },
    ) { padding ->
        when (asyncState) {
            is AsyncState.Success -> {
                val state = asyncState.value
                val claim = state.mileageClaim
                val errors = state.validationErrors
                val busy = state.actionLoadingState is EditClaimState.Processing
                Column(
                    Modifier.padding(padding).padding(16.dp).verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    DistanceButtonContent(
                        onClick = callbacks.onCalculateDistanceClick,
                        modifier = Modifier.testTag("calculate-distance"),
                    )
                    AmountField(
                        value = claim.distanceDriven,
                        units = claim.distanceUnit,
                        modifier = Modifier.testTag("distance-driven"),
                        errors = errors,
                        onChanged = viewModel::onDistanceChanged,
                    )
                    DistanceRateInput(
                        amount = claim.rate,
                        units = claim.distanceUnit,
                        currency = claim.currency,
                        modifier = Modifier.testTag("rate"),
                        errors = errors,
                        onChanged = viewModel::onRateChanged,
                    )
                    DescriptionField(
                        modifier = Modifier.testTag("claim-description"),
                        value = claim.description,
                        onChanged = { viewModel.onDescriptionUpdated(it.orEmpty()) },
                    )
                    ExpenseDatePicker(
                        value = claim.purchaseDate,
                        isTravel = true,
                        locked = errors,
                        onChanged = viewModel::updateClaimDate,
                    )
                    AccountPicker(
                        accounts = errors,
                        account = claim.expenseAccount,
                        onClick = CopyReferenceAction(callbacks, state),
                    )
                    DistanceSummary(
                        modifier = Modifier.padding(top = 16.dp),
                        units = claim.distanceUnit,
                        currency = claim.currency,
                        distance = claim.distanceDriven,
                        distanceRate = claim.rate,
                        totalAmount = claim.total,
                    )
                    if (state.actionLoadingState is EditClaimState.Error) {
                        Text(stringResource(R.string.exp_claim_action_failed))
                    }
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        if (state.permissions.actionPermissions.canSave) {
                            SecondaryButton(enabled = !busy, onClick = viewModel::save) {
                                Text(stringResource(R.string.exp_save_claim))
                            }
                        }
                        if (state.permissions.actionPermissions.canSubmit) {
                            PrimaryButton(enabled = !busy, onClick = viewModel::submit) {
                                Text(stringResource(R.string.exp_submit_claim))
                            }
                        }
                    }
                }
            }

            is AsyncState.Error -> LoadFailureWidget(
                modifier = Modifier.padding(padding).fillMaxSize(),
                title = stringResource(R.string.exp_load_failed_claim),
                onRetry = callbacks.onRetry,
            )

            else -> LoadingScreen(Modifier.padding(padding).fillMaxSize())
        }
    }
}
