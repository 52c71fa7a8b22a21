package com.obvedex.payroll.profile

import app.async.AsyncState
import app.payroll.profile.ProfileViewState
import app.payroll.profile2.GetEmployeeProfile
import app.payroll.profile2.GetUserEmployeeProfile
import viewmodel.SharingPolicy
import viewmodel.StateFlowFactory
import viewmodel.ViewStateFlow
import viewmodel.stateIn

class EmployeeProfileViewModel(
	val repository: GetUserEmployeeProfile,
	val useCase: GetEmployeeProfile
) : StateFlowFactory<AsyncState<ProfileViewState>>() {
	/**
	 * The first value is AsyncState.Factory.initial(). SharingPolicy is built with its default
	 * arguments, so no sharing options are set here.
	 */
	override val state: ViewStateFlow<AsyncState<ProfileViewState>> =
		stateIn(AsyncState.Factory.initial(), SharingPolicy())
}
