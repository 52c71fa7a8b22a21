/*
 * Hosts the leave details screen in Compose and reads the leave id from the launching intent. When
 * the screen reports a deletion, it returns RESULT_OK with a success message to the caller and
 * finishes.
 */
package com.obvedex.leaves.ui.details

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import com.obvedex.payday.R
import leavedetails.BaseLeaveDetailsActivity
import leave.details.LeaveDetailsContent
import app.ui.theme.ThemeWithTypography

class LeaveDetailsActivity : BaseLeaveDetailsActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            ThemeWithTypography {
                // On deletion, the success message is put into the same intent that started this
                // activity under "result-key", and that intent becomes the result data.
                LeaveDetailsContent(
                    leaveId = leaveId,
                    onDeleted = {
                        intent.putExtra(
                            "result-key",
                            getString(R.string.l_delete_leave_success_message),
                        )
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    },
                )
            }
        }
    }

    /**
     * The id is read lazily on first use inside the composed content, so a launch without the
     * "leaveId" extra throws IllegalStateException then, not at construction.
     */
    private val leaveId: String by lazy {
        checkNotNull(intent.getStringExtra("leaveId")) {
            "Missing required parameter: EXTRA_LEAVE_ID, are you launching activity via LeaveDetailsResultContract?"
        }
    }

    companion object
}
