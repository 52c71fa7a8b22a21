/*
 * Opens the subscription list web page through an ACTION_VIEW intent, so any app that handles that
 * address can show it.
 */
package app.preview

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

class BillingSubscriptionContract : ActivityResultContract<Unit, Unit>() {

    override fun createIntent(context: Context, input: Unit): Intent {
        val billingUrl = "https://my.example/app/billing/subscription/list"

        return Intent(Intent.ACTION_VIEW, Uri.parse(billingUrl))
    }

    /**
     * The result code and returned intent are discarded; callers get Unit.
     */
    override fun parseResult(resultCode: Int, intent: Intent?) { }
}
