package employees

import app.data.EmployeesRepository
import app.error.StaticThrowable
import app.leave4.LeaveRecord
import app.network2.OrganisationLoader
import java.util.Date

/**
 * @property dataSource loads the current organisation
 * @property repository loads the employees of an organisation
 **/
class GetFormerEmployees(private val dataSource: OrganisationLoader,
                         private val repository: EmployeesRepository,
){
    suspend fun invoke(archived: Boolean): Result<List<LeaveRecord>> {
        return runCatching {
            val organisation = dataSource.fetchOrganisations()
            val organisationId = organisation?.id ?:(throw StaticThrowable.UnexpectedEnd)
            getFormerEmployees(organisationId,archived)
        }
    }

    /**
     * fetches the employees and keeps those whose date is set and not in the future
     **/
    private suspend fun getFormerEmployees(organisationId:String,archived: Boolean):List<LeaveRecord>{
        return repository.getEmployees(organisationId = organisationId,forceNetwork = archived)
            .filter { it.startDate.let { date->
                if(date == null)return@filter false
                // A date equal to now counts as former. Against the same instant, this and the
                // current-employees filter put each record in exactly one group.
                !date.after(Date())
            } }
    }
}
