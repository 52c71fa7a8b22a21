/*
 * Composable lambdas for the cell's title and description, plus a preview that shows
 * ZenviNixSwitch in its loading state over the theme's primary background.
 */
package app.zenvinix

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.async.AsyncState
import app.theme.ThemePalettes
import app.ui.theme.LocalDarkTheme
import com.obvedex.payday.R

 /**
  * Kept as top-level lambda values, so ZenviNixSwitch passes the same title instance to
  * ItemListUi on every recomposition.
  */
 internal val titleContent = @Composable {
  Text(
   text = stringResource(R.string.x4e_prf_expenses_settings_receipt_analysis_title),
  )
 }

internal val descriptionContent = @Composable {
  Text(
   text = stringResource(R.string.x4e_prf_expenses_settings_receipt_analysis_description),
  )
 }

 /**
  * The preview picks the dark or light palette from LocalDarkTheme, so its background matches the
  * active theme.
  */
 val PreviewSwitch = @Composable {
  Box(
   Modifier
    .padding(8.dp)
    .background(
     if (LocalDarkTheme.current)
      ThemePalettes.darkPalette.background.primary else ThemePalettes.lightPalette.background.primary
    )
  ) {
   // A loading state with a no-op handler shows the disabled appearance without needing a view
   // model.
   ZenviNixSwitch(
    state = AsyncState.loading(),
    onChecked = NoOpBooleanLambda,
   )
  }
 }
