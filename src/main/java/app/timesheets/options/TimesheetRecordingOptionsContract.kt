/*
 * Opens the recording options activity through the Activity Result API, taking no input and
 * ignoring whatever result code or data the activity returns.
 */
package app.timesheets.options

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.obvedex.timesheets.ui.options.TimesheetRecordingOptionsActivity

/**
 * @see TimesheetRecordingOptionsActivity
 */
class TimesheetRecordingOptionsContract : ActivityResultContract<Unit, Unit?>() {


    /**
     * Builds an explicit Intent with no extras, since the input is always Unit.
     */
    override fun createIntent(context: Context, input: Unit): Intent {
        return Intent(
            context,
            TimesheetRecordingOptionsActivity::class.java
        )
    }

    /**
     * Returns Unit for every resultCode and ignores the intent, so callers learn only that the
     * activity finished.
     */
    override fun parseResult(resultCode: Int, intent: Intent?) {
    }

}
