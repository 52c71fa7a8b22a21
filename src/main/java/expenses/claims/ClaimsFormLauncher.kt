package expenses.claims

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import app.async.AsyncState
import app.async.getOrNull
import app.capture.CreateClaimContract
import app.claim.ui.showClaimTypes
import app.expense.details.ClaimType
import app.ui.FabButton.Fab
import app.ui.FabButton.LocalFabState
import com.obvedex.payday.R
import ui.ClaimDetailsResult
import ui.MileageClaimContract

/**
 * The claims screen's new-claim button: it offers the claim types (showClaimTypes) and opens the
 * receipt capture (CreateClaimContract, whose skip opens the edit screen) for a new expense claim,
 * or the edit screen for a new distance claim. Shown only when the user may create claims;
 * a saved or submitted claim calls [addClaimSuccessHandler].
 */
@Composable
fun ClaimsFormLauncher(
    yourClaims: AsyncState<YourClaimsState>,
    addClaimSuccessHandler: () -> Unit,
) {
    if (yourClaims.getOrNull()?.restrictedAccess != false) return
    var choosing by remember { mutableStateOf(false) }
    val onResult: (ClaimDetailsResult?) -> Unit = { if (it?.success == true) addClaimSuccessHandler() }
    val expenseLauncher = rememberLauncherForActivityResult(CreateClaimContract(), onResult)
    val mileageLauncher = rememberLauncherForActivityResult(MileageClaimContract(), onResult)
    Fab(
        onClick = { choosing = true },
        icon = { Icon(Icons.Filled.Add, contentDescription = null) },
        content = { Text(stringResource(R.string.exp_new_claim_label)) },
        expanded = LocalFabState.current.state.value,
    )
    if (choosing) {
        Dialog(onDismissRequest = { choosing = false }) {
            Surface {
                showClaimTypes { type ->
                    choosing = false
                    when (type) {
                        ClaimType.EXPENSE -> expenseLauncher.launch(Unit)
                        ClaimType.MILEAGE -> mileageLauncher.launch(Unit)
                    }
                }
            }
        }
    }
}
