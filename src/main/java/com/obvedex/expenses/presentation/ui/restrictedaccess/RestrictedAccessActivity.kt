/*
 * Shows the restricted-access screen in the app theme, with buttons to subscribe or close.
 * Whenever the billing subscription launcher returns, the activity reports RESULT_OK to its caller
 * and finishes.
 */
package com.obvedex.expenses.presentation.ui.restrictedaccess

import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import app.preview.BaseActivity
import app.preview.BillingSubscriptionContract
import app.preview.screen
import app.ui.theme.ThemeWithTypography

class RestrictedAccessActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {


        super.onCreate(savedInstanceState)

        setContent {
            // Registering inside the composition keeps one launcher across recompositions, and
            // launching it takes Unit as input.
            val launcher = rememberLauncherForActivityResult(BillingSubscriptionContract()) {
                setResult(RESULT_OK)
                finish()
            }

            ThemeWithTypography {
                screen(
                    onSubscribeClick = { launcher.launch(Unit) },
                    onCloseClick = { finish() }
                )
            }
        }
    }
}
