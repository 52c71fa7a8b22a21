package com.obvedex.expenses.presentation.ui.details.expense

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.preview.BaseActivity
import app.expense.details.ClaimType
import app.ui.theme.ThemeWithTypography
import com.obvedex.expenses.presentation.ui.details.mileage.MileageClaimDetailsViewModel
import com.obvedex.expenses.presentation.ui.document.DocumentViewModel
import com.obvedex.payday.R
import ui.ClaimAction
import ui.EditClaimDetailsResult

class ExpenseDetailActivity : BaseActivity() {

    internal lateinit var claimId: String

    internal lateinit var claimType: ClaimType

    internal val mileageViewModel: MileageClaimDetailsViewModel by viewModels()

    internal val expenseViewModel: ExpenseClaimDetailsViewModel by viewModels()

    internal val documentViewModel: DocumentViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        claimId = requireNotNull(intent.getStringExtra("extra-claim-id"))
        claimType = requireNotNull(intent.getStringExtra("extra-claim-type")?.let { ClaimType.valueOf(it) })
        setContent { ThemeWithTypography { ExpenseDetailContent(this) } }
    }

    fun finishWithMessage(message: String) {
        intent.putExtra("extra-result-message", message)
        setResult(RESULT_OK, intent)
        finish()
    }

    internal companion object {
        fun handleActionResult(activity: ExpenseDetailActivity, result: EditClaimDetailsResult) {
            if (result.success) {
                when (result.action) {
                    ClaimAction.Approve -> activity.finishWithMessage(
                        message = activity.getString(R.string.exp_approve_claim_success_message)
                    )

                    ClaimAction.Delete -> activity.finishWithMessage(
                        message = activity.getString(R.string.exp_delete_claim_success_message)
                    )

                    else -> activity.setResult(RESULT_OK)
                }
            }
        }
    }
}
