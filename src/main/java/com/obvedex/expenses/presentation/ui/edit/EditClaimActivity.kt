/*
 * Opens an edit screen for an expense or mileage claim chosen by intent extras and returns the
 * outcome to the caller. The extras are read lazily, and the claim type picks which composable
 * onCreate shows. Each screen reports save, submit, delete or approve through callbacks that build
 * a localized message and finish with RESULT_OK. The launching intent itself carries the result
 * back, with the message and, for delete and approve, a ClaimAction. The analytics tracker is
 * injected when the context becomes available, before any callback can use it.
 */
package com.obvedex.expenses.presentation.ui.edit

import analytics2.AnalyticsTracker
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import app.expense.details.ClaimType
import app.expense.editclaim.EditExpenseClaimScreen
import app.preview.BaseActivity
import app.ui.theme.ThemeWithTypography
import expenses.mileage.edit.EditMileageClaimScreen
import com.obvedex.payday.R
import ui.ClaimAction

/**
 * Activity that allows the user to edit an expense or mileage claim using the
 * [EditExpenseClaimScreen] or EditMileageClaimScreen composable.
 */
class EditClaimActivity : BaseActivity() {

    /**
     * Null when the extra is absent, and passed to the screens as it is.
     */
    val claimId by lazy { intent.getStringExtra(EXTRA_CLAIM_ID) }
    /**
     * Throws if the type extra is missing or does not name a ClaimType constant. This first
     * happens when onCreate reads it.
     */
    val claimType by lazy { ClaimType.valueOf(intent.getStringExtra(EXTRA_CLAIM_TYPE)!!) }

    /**
     * Renames the getter on the JVM so it does not clash with the isDuplicate() function.
     */
    @get:JvmName("isDuplicateExtra")
    private val isDuplicate by lazy { intent.getBooleanExtra(EXTRA_DUPLICATE, false) }
    val fileUri by lazy { intent.getParcelableExtra<Uri?>(EXTRA_FILE_URI) }

    lateinit var analytics: AnalyticsTracker

    init {
        addOnContextAvailableListener { (generatedComponent() as app.di.ActivityComponentImpl).injectEditClaimActivity(this) }
    }

    /**
     * Called when the activity is starting. This is where most initialization
     * should go: calling [setContent] to display the claims screen.
     *
     * @param savedInstanceState If the activity is being re-initialized after
     * previously being shut down then this Bundle contains the data it most
     * recently supplied in [onSaveInstanceState]. *Note: Otherwise it is null.*
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run first, because it dispatches the context-available listener that fills
        // analytics.
        super.onCreate(savedInstanceState)

        setContent {
            ThemeWithTypography {
                // Only the expense screen receives fileUri.
                when (claimType) {
                    ClaimType.EXPENSE ->
                        EditExpenseClaimScreen(
                            claimId = claimId,
                            receiptUri = fileUri,
                            onClaimSaved = ::onClaimSaved,
                            onClaimSubmitted = ::onClaimSubmitted,
                            onClaimDeleted = ::onClaimDeleted,
                            onClaimApproved = ::onClaimApproved,
                        )

                    ClaimType.MILEAGE ->
                        EditMileageClaimScreen(
                            claimId = claimId,
                            onClaimSaved = ::onClaimSaved,
                            onClaimSubmitted = ::onClaimSubmitted,
                            isDuplicate = isDuplicate(),
                            onClaimDeleted = ::onClaimDeleted,
                            onClaimApproved = ::onClaimApproved,
                        )
                }
            }
        }
    }

    private fun onClaimSaved() {
        val message = getString(R.string.exp_save_claim_success_message)
        finishWithResult(message, null)
    }

    private fun onClaimDeleted() {
        // A duplicate is logged only when it is deleted or submitted, not when it is saved or
        // approved.
        if (isDuplicate()) {
            analytics.logEvent("expenseDuplicated", emptyMap())
        }
        val message = getString(R.string.exp_delete_claim_success_message)
        finishWithResult(message, ClaimAction.Delete)
    }

    private fun onClaimApproved() {
        val message = getString(R.string.exp_approve_claim_success_message)
        finishWithResult(message, ClaimAction.Approve)
    }

    private fun onClaimSubmitted() {
        if (isDuplicate()) {
            analytics.logEvent("expenseDuplicated", emptyMap())
        }
        val message = getString(R.string.exp_submit_claim_success_message)
        finishWithResult(message, null)
    }

    private fun finishWithResult(
        message: String,
        action: ClaimAction?,
    ) {
        // Writes into the launching intent, so the result also carries the original extras such as
        // the claim id.
        intent.putExtra(EXTRA_RESULT_MESSAGE, message)
        intent.putExtra(EXTRA_RESULT_ACTION, action)
        // Every outcome returns RESULT_OK, so callers tell them apart by the action extra, which
        // is null for save and submit.
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun isDuplicate(): Boolean = isDuplicate

    companion object {
        const val EXTRA_CLAIM_ID = "extra-claim-id"
        const val EXTRA_CLAIM_TYPE = "extra-claim-type"
        const val EXTRA_DUPLICATE = "extra-duplicate"
        const val EXTRA_FILE_URI = "extra-file-uri"
        const val EXTRA_RESULT_MESSAGE = "extra-result-message"
        const val EXTRA_RESULT_ACTION = "extra-result-action"
    }
}
