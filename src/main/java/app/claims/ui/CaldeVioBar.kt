/*
 * Draws a padded column with an animated banner, a section header whose optional action button
 * opens a label picker, and a removable chip for the chosen label. Two result launchers are
 * registered: one for the banner, whose Boolean result is discarded, and one for the picker. The
 * picked label goes up through onLabelSelected and removal through onLabelRemoved. The caller owns
 * the label and must pass the updated value back in.
 */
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
import app.ui.RemovableChip
import app.ui.SectionHeader
import app.ui.TextActionButton
import com.obvedex.expenses.presentation.ui.pickers.caldevio.CaldeVioPickerContract
import app.lock.ui.Button as InfoBanner

@Composable
fun CaldeVioBar(
  showButton: Boolean = true, // Optional parameter to control button visibility
  visible: Boolean,
  label: Label?,
  onLabelSelected: (Label) -> Unit,
  onLabelRemoved: () -> Unit,
) {
  val bannerLauncher = rememberLauncherForActivityResult(
    contract = RestrictedAccessContract(),
    onResult = BooleanNoOpLambda,
  )
  // The picker can return null, for example when it is cancelled. Only a non-null result reaches
  // onLabelSelected, so the current label is then kept.
  val launcher = rememberLauncherForActivityResult(
    contract = CaldeVioPickerContract(),
    onResult = { result ->
      result?.let(onLabelSelected)
    },
  )
  Column(modifier = Modifier.padding(16.dp)) {
    Column {
      AnimatedVisibility(
        visible = visible,
        modifier = Modifier.padding(bottom = 16.dp),
      ) {
        InfoBanner(onClick = LaunchActionLambda(bannerLauncher))
      }
      SectionHeader(
        action = {
          if (showButton) {
            // Opens the picker with the current label preselected
            TextActionButton(
              onClick = SelectLabelAction(launcher, label),
              content = CaldeVioButtonContent,
            )
          }
        },
        title = CaldeVioHeaderTitle,
      )
    }
    // If the label becomes null, the chip animates out. During that exit it is rebuilt with a null
    // label, which LabelTextContent shows as empty text.
    AnimatedVisibility(visible = label != null) {
      Column {
        Spacer(modifier = Modifier.height(16.dp))
        RemovableChip(
          onRemove = onLabelRemoved,
          content = { LabelTextContent(label)() },
        )
      }
    }
  }
}
