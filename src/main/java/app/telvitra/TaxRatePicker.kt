/*
 * Shows a titled list of tax rates for a claim account and renders whatever state the view model's
 * flow holds. Each change of account id sets the state to loading and starts a fetch from the
 * repository. Success stores the rates, while failure logs the error and stores it. An error state
 * shows a section whose click repeats the fetch. The list checks the rate matching the selected id
 * and passes a tapped rate to the caller.
 */
package app.telvitra

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ListItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.async.AsyncState
import app.expense.ClaimAccount
import app.expense.TaxRate
import app.theme.resolveSurfaceColors
import app.ui.LoadingScreen
import app.ui.TitledSection
import com.newrelic.agent.android.NewRelic
import com.obvedex.expenses.presentation.ui.pickers.tax.TaxRatePickerViewModel
import com.obvedex.payday.R
import errorreporting.AppSection
import errorreporting.ErrorLogger
import kotlinx.coroutines.launch

@Composable
public fun TaxRatePicker(
  model: TaxRatePickerViewModel = viewModel(),
  account: ClaimAccount? = null,
  selectedRate: TaxRate? = null,
  onClick: (tax: TaxRate) -> Unit,
) {
  val state by model.stateFlow.collectAsState()
  // Tracks the latest account across recompositions, so a running fetch can tell whether the
  // account it started for is still current.
  val currentAccount by rememberUpdatedState(account)
  LaunchedEffect(key1 = account?.id) {
    model.updateState { AsyncState.loading() }
    // The fetch runs in viewModelScope rather than the effect's scope, so a change of account id
    // does not cancel it. The id checks below drop results for an account that is no longer shown.
    // For example, if the user switches from account 1 to account 2 before account 1's rates
    // arrive, those rates are discarded.
    model.viewModelScope.launch {
      try {
        val taxRates = model.repository.filterTaxRates(account)
        if (currentAccount?.id != account?.id) return@launch
        model.updateState { AsyncState.success(taxRates) }
      } catch (throwable: Throwable) {
        ErrorLogger.recordError(throwable, AppSection.Expenses)
        if (currentAccount?.id != account?.id) return@launch
        model.updateState { AsyncState.error(throwable) }
      }
    }
  }
  Column {
    Text(
      text = stringResource(R.string.exp_tax_label),
      style = resolveSurfaceColors().labelStyle,
      modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp),
    )
    Divider()
    // Loading and any other state fall through to the loading screen.
    when (val asyncState = state) {
      is AsyncState.Success -> TaxRatesList(
        taxRates = asyncState.value,
        selectedRate = selectedRate,
        onClick = onClick
      )

      is AsyncState.Error -> TitledSection(
        title = loadMoreErrorSlot,
        onClick = {
          model.updateState { AsyncState.loading() }
          model.viewModelScope.launch {
            try {
              val taxRates = model.repository.filterTaxRates(account)
              model.updateState { AsyncState.success(taxRates) }
            } catch (throwable: Throwable) {
              ErrorLogger.recordError(throwable, AppSection.Expenses)
              model.updateState { AsyncState.error(throwable) }
            }
          }
        },
      )

      else -> LoadingScreen()
    }
  }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
public fun TaxRatesList(
  taxRates: List<TaxRate>,
  selectedRate: TaxRate?,
  onClick: (tax: TaxRate) -> Unit
) {
  LazyColumn {
    // Adds one lazy item per rate, keeping the order of the list.
    taxRates.forEach {
      item {
        // When the selection is null, no row shows a check mark.
        ListItem(
          text = { Text(it.name) },
          trailing = {
            if (selectedRate != null && selectedRate.id == it.id) Icon(
              imageVector = Icons.Default.Check,
              contentDescription = null,
              tint = MaterialTheme.colors.primary
            )
          },
          modifier = Modifier.clickable { onClick(it) }
        )
      }
    }
  }
}
