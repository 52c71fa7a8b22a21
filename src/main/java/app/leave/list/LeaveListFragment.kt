/*
 * Hosts the leave list in a fragment by returning a new ComposeView that shows the shared content
 * lambda, which wraps the list screen in a bottom sheet picker.
 */
package app.leave.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView

public class LeaveListFragment : BaseLeaveFragment() {
  public override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    val context = this.requireContext()
    val view = ComposeView(context = context)
    view.setContent(content = LeaveListComposables.`contentLambda`)
    return view
  }
}
