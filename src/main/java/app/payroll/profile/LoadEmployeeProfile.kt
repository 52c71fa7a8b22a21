/*
 * Loads profile data for a destination through the view model and publishes it as an async state.
 * Home fetches the caller's own details through getMyDetails, Other fetches a record by its id,
 * and any other destination becomes a failure. Each branch yields a Result mapped into
 * ProfileViewState, which is then pushed to the view model as either an error or a success.
 */
package app.payroll.profile

import app.async.AsyncState
import app.format.DateUtils2
import app.navigation.Destination
import com.obvedex.payroll.profile.EmployeeProfileViewModel
import errorreporting.AppSection
import errorreporting.ErrorLogger

class LoadEmployeeProfile(
    private val employee: Destination?,
    private val viewModel: EmployeeProfileViewModel,
    private val refresh: Boolean
) {

    suspend operator fun invoke() {
        // refresh is passed unchanged to both fetches; a null employee matches neither branch and
        // falls into else.
        val result = when (employee) {
            Destination.Home ->
                viewModel.getMyDetails(refresh).map {
                    ProfileViewState(
                        showLoginBanner = true,
                        name = it.myDetails.name,
                        dateOfBirth = it.myDetails.dateOfBirth,
                        phone = it.myDetails.phone,
                        email = it.myDetails.email,
                        address = it.myDetails.address,
                        jobTitle = it.employmentDetails.jobTitle,
                        startDate = it.employmentDetails.startDate,
                        rate = it.employmentDetails.earningsRate
                    )
                }
            is Destination.Other ->
                viewModel.getEmployeeById(employee.id, refresh).map {
                    // The record's fields fill the profile slots as they stand: reason becomes
                    // name, createdDate and endDate become the two dates, and rate stays null.
                    ProfileViewState(
                        showLoginBanner = false,
                        name = it.reason,
                        dateOfBirth = it.createdDate?.let { date -> with(DateUtils2) { date.toLocalDate() } },
                        phone = it.leaveTypeName,
                        email = it.comment,
                        address = it.approverName,
                        jobTitle = it.status,
                        startDate = it.endDate?.let { date -> with(DateUtils2) { date.toLocalDate() } },
                        rate = null
                    )
                }
            else -> Result.failure<ProfileViewState>(IllegalArgumentException("Unknown type of employee"))
        }

        // A failure is logged under the Shell section before the error state is set; getOrNull is
        // then null, so each call makes exactly one state update.
        result.exceptionOrNull()?.let { exception ->
            ErrorLogger.recordError(exception, AppSection.Shell)
            viewModel.updateState { AsyncState.error(exception) }
        }
        result.getOrNull()?.let { state -> viewModel.updateState { AsyncState.success(state) } }
    }
}
