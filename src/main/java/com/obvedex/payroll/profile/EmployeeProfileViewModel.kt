package com.obvedex.payroll.profile

import app.async.AsyncState
import app.leave4.LeaveRecord
import app.payroll.profile.ProfileViewState
import app.payroll.profile2.GetEmployeeProfile
import app.payroll.profile2.GetUserEmployeeProfile
import payroll.PayrollProfile
import viewmodel.SharingPolicy
import viewmodel.StateFlowFactory
import viewmodel.ViewStateFlow
import viewmodel.stateIn

class EmployeeProfileViewModel(
	val repository: GetUserEmployeeProfile,
	val useCase: GetEmployeeProfile
) : StateFlowFactory<AsyncState<ProfileViewState>>() {
	/**
	 * The first value is AsyncState.none(). SharingPolicy is built with its default
	 * arguments, so no sharing options are set here.
	 */
	override val state: ViewStateFlow<AsyncState<ProfileViewState>> =
		stateIn(AsyncState.none(), SharingPolicy())

	/** The signed-in user's own payroll profile. */
	suspend fun getMyDetails(refresh: Boolean): Result<PayrollProfile> = repository(refresh)

	/** One employee of the organisation, by id. */
	suspend fun getEmployeeById(id: String, refresh: Boolean): Result<LeaveRecord> = useCase(id, refresh)
}
