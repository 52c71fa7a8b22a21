package app.data

import com.obvedex.payroll.infrastructure.data.entity.profile.PayrollProfileEntity
import payroll.EmploymentDetails
import payroll.MyDetails
import payroll.PayrollProfile

/** The signed-in employee's profile (GET /v1/employees/me) as the app's model. */
fun PayrollProfileEntity.toPayrollProfileModel() = PayrollProfile(
    myDetails = MyDetails(
        dateOfBirth = userDetails.dateOfBirth,
        phone = userDetails.phone,
        email = userDetails.email,
        address = userDetails.address,
        name = userDetails.name,
    ),
    employmentDetails = EmploymentDetails(
        jobTitle = employmentDetails.jobTitle,
        startDate = employmentDetails.startDate,
        earningsRate = employmentDetails.earningsRate,
    ),
)
