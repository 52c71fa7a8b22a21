/*
 * Draws a full-width primary button whose label depends on the update and approve flags and whose
 * click calls onSave.
 */
package app.leave.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.PrimaryButton

/**
 * The label comes from SubmitButtonLabel, built from the isUpdate and isApprove flags.
 */
@Composable
internal fun SaveButton(
  modifier: Modifier = Modifier,
  isUpdate: Boolean,
  isApprove: Boolean,
  onSave: () -> Unit
) {
  // The caller's modifier comes first, then full width and 16dp padding on the sides and top with
  // 24dp below.
  PrimaryButton(
    modifier = modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp),
    onClick = onSave,
    content = { SubmitButtonLabel(isUpdate, isApprove)() }
  )
}
