package employees

import app.data.EmployeesRepository
import app.error.StaticThrowable
import app.leave4.LeaveRecord
import app.network2.OrganisationLoader
import java.util.Date

/**
@property dataSource loads the current organisation
@property repository loads the employees of an organisation
 **/
class GetCurrentEmployees(private val dataSource:OrganisationLoader,
                          private val repository: EmployeesRepository,
){
    suspend fun invoke(archived: Boolean): Result<List<LeaveRecord>> {
        return runCatching{
            val organisation = dataSource.fetchOrganisations()
            // A missing organisation or id throws UnexpectedEnd, which runCatching returns as a
            // failed Result instead of letting it escape.
            val organisationId = organisation?.id?:(throw StaticThrowable.UnexpectedEnd)
            getCurrentEmployees(organisationId = organisationId, archived)
        }
    }

    /**
     * fetches the employees and keeps those whose date is unset or still in the future
     **/
    private suspend fun getCurrentEmployees(organisationId:String,archived: Boolean):List<LeaveRecord>{
       return repository.getEmployees(organisationId = organisationId,forceNetwork = archived)
            .filter {
                // Records without a date are kept. Otherwise only dates strictly after now pass,
                // so a date equal to now is dropped.
                it.startDate.let { date->
                    if(date == null) return@filter true
                    date.after(Date())
                }
            }
    }
}
