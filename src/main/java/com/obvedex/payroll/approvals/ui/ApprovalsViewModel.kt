package com.obvedex.payroll.approvals.ui

import app.approvals.ApprovalsViewState
import app.approvals.loadApprovals
import app.async.AsyncState
import viewmodel.StateFlow
import viewmodel.StateFlowFactory
import viewmodel.StateFlowInitializer

internal class ApprovalsViewModel : StateFlowFactory<AsyncState<ApprovalsViewState>>() {

  /**
   * Starts as AsyncState.none() and holds no value until a caller sets one.
   */
  override val state: StateFlow<AsyncState<ApprovalsViewState>> =
    createStateFlow(AsyncState.none(), StateFlowInitializer())

  /** Shows the approvals of [screens] (the navigation key's screen identifiers), in their order. */
  fun launchScreens(screens: List<String>) = loadApprovals(this, screens)
}
