/*
 * Activity result contract that opens CreatePinCodeActivity without input and turns the returned
 * intent into a PinCodeResult. The result code is ignored. Only the parcelable stored under
 * RESULT_PARAMETER decides the outcome. A missing intent, a missing extra or an extra of another
 * type all fall back to Cancelled.
 */
package com.obvedex.identity.ui.internal.pincode

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import kotlinx.parcelize.Parcelize

/**
 * Activity Result Contract for Pin Code
 */
class CreatePinCodeContract : ActivityResultContract<Unit, CreatePinCodeContract.PinCodeResult>() {

    /**
     * Both outcomes are parcelable singletons so they can travel as an intent extra.
     */
    sealed class PinCodeResult : Parcelable {
        @Parcelize
        object Cancelled : PinCodeResult()

        @Parcelize
        object Success : PinCodeResult()
    }

    override fun createIntent(context: Context, input: Unit): Intent {
        val intent = Intent(context, CreatePinCodeActivity::class.java)
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): PinCodeResult {
        if (intent != null) {
            // API 33 and newer use the typed getter, while older releases read an untyped
            // parcelable and cast it safely, giving null on a mismatch.
            val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(RESULT_PARAMETER, PinCodeResult::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>(RESULT_PARAMETER) as? PinCodeResult
            }

            return result ?: PinCodeResult.Cancelled
        }

        return PinCodeResult.Cancelled
    }

    companion object {
        const val RESULT_PARAMETER: String = "create_pin_code_result"
    }
}
