/*
 * Injects the leave-request activity's dependencies the first time its context becomes available.
 * The activity's injected flag ensures this runs once per instance.
 */
package app.leaverequest;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.obvedex.leaves.ui.request.LeaveRequestActivity;

public final class LeaveRequestContextListener implements OnContextAvailableListener {
    public final HiltLeaveRequestActivity activity;

    public LeaveRequestContextListener(HiltLeaveRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        HiltLeaveRequestActivity activity = this.activity;
        if (!activity.injected) {
            // Setting the flag before the inject call makes a repeated callback a no-op.
            activity.injected = true;
            ((LeaveRequestEntryPoint) activity.generatedComponent()).inject((LeaveRequestActivity) activity);
        }
    }
}
