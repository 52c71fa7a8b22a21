/*
 * Launches RequestAuthCodeThroughWebLoginActivity with a String input under a private extra key
 * and turns the Intent it returns into a Cancelled, Error or Success result. Results travel back
 * as Parcelable extras, which is why each result subtype is @Parcelize.
 */
package com.obvedex.identity.ui.internal

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import kotlinx.parcelize.Parcelize

class RequestAuthCodeContract : ActivityResultContract<String, RequestAuthCodeContract.RequestAuthCodeResult>() {
	sealed class RequestAuthCodeResult : Parcelable {
		@Parcelize
		object Cancelled : RequestAuthCodeResult()

		@Parcelize
		data class Error(val throwable: Throwable) : RequestAuthCodeResult()

		@Parcelize
		data class Success(val authCode: String, val userId: String?) : RequestAuthCodeResult()
	}

	override fun createIntent(context: Context, input: String): Intent {
		return Intent(context, RequestAuthCodeThroughWebLoginActivity::class.java)
			.putExtra(REQUEST_AUTH_CODE_INPUT, input)
	}

	/**
	 * A null Intent, a missing extra or an extra of the wrong type all fall back to Cancelled;
	 * resultCode is never consulted.
	 */
	override fun parseResult(resultCode: Int, intent: Intent?): RequestAuthCodeResult {
		return intent?.let {
			// API 33 and later use the type-checked getParcelableExtra; older versions read a
			// plain Parcelable and cast with as?, so a wrong type yields null.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				it.getParcelableExtra(REQUEST_AUTH_CODE_RESULT, RequestAuthCodeResult::class.java)
			} else {
				@Suppress("DEPRECATION")
				it.getParcelableExtra<Parcelable>(REQUEST_AUTH_CODE_RESULT) as? RequestAuthCodeResult
			}
		} ?: RequestAuthCodeResult.Cancelled
	}

	private companion object {
		const val REQUEST_AUTH_CODE_INPUT = "request_auth_code_input"
		const val REQUEST_AUTH_CODE_RESULT = "request_auth_code_result"
	}
}
