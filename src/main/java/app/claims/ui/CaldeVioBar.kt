package app.claims.ui

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.expense.Label
import app.expenses.core.RestrictedAccessContract
import app.lock.ui.Button as InfoBanner

@Composable
fun CaldeVioBar(
  showButton: Boolean = true, // Optional parameter to control button visibility
  visible: Boolean,
  label: Label?,
  onLabelSelected: (Label) -> Unit,
  onLabelRemoved: () -> Unit,
) {
  // The banner's result is never read; the launcher only exists so the banner can start its
  // activity.
  val bannerLauncher = rememberLauncherForActivityResult(
    contract = RestrictedAccessContract(),
    onResult = BooleanNoOpLambda,
  )
  // The label filter (its header, picker and chip) is in CaldeVioBarLeftOut.kt until the label
  // picker (CaldeVioPickerActivity) builds.
  Column(modifier = Modifier.padding(16.dp)) {
    Column {
      AnimatedVisibility(
        visible = visible,
        modifier = Modifier.padding(bottom = 16.dp),
      ) {
        InfoBanner(onClick = LaunchActionLambda(bannerLauncher))
      }
    }
  }
}
