/*
 * Holds a preview of the payroll-not-provisioned error, plus two reusable composable lambdas: one
 * draws an error image and one draws the not-provisioned message text.
 */
package app.compose.screens

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import app.ui.ErrorImage
import com.obvedex.payday.R

@Composable
@Preview
private fun PayrollSetupScreenPreview() {
  // Fixed sample organisation name used only for the preview.
  PayrollNotProvisionedError(orgName = "ABC Furniture")
}

val payrollSetupScreenLambda: @Composable () -> Unit = { ErrorImage() }
val payrollNotProvisionedLambda: @Composable () -> Unit = {
  Text(stringResource(id = R.string.home_payroll_not_provisioned_message))
}
