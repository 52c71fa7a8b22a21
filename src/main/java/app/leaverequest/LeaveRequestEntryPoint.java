/*
 * Member-injection entry point that the leave-request activity's generated component is cast to.
 */
package app.leaverequest;

import com.obvedex.leaves.ui.request.LeaveRequestActivity;

public interface LeaveRequestEntryPoint {
    void inject(LeaveRequestActivity leaveRequestActivity);
}
