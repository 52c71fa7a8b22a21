package expenses.claims2

// Members of ClaimsRepositoryImpl that do not build yet (the organisation's expense settings):
// they need ExpenseOrganisationSettings, which exists nowhere.
// This file stays out of the build; see README.

import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.data.paging.AppUserClaimsPagingSource
import app.expense.Claim
import app.expense.ClaimOverview
import app.expense.ClaimStatus2
import app.expense.ClaimsSummary
import app.expense.Document
import app.expense.ExpenseOrganisationSettings
import app.expense.ItemId
import app.expense.files.EmagApi
import app.expense.files.ExpenseCacheStore
import app.expense.files.ExpensesApi
import app.expense.files.ReceiptFileStore
import app.expense.mapper.toClaimEntity
import app.expense.mapper.toDomainClaim
import cache.doOrGet
import cache.getOrDoResult
import com.obvedex.expenses.data.enities.ClaimEntity
import com.obvedex.expenses.data.enities.UpdateExpensesOrganisationRequestEntity
import com.obvedex.expenses.domain.exceptions.ExpenseActionException
import com.obvedex.expenses.domain.exceptions.NetworkException
import expenses.domain.UpdateExpensesOrganisationRequest
import expenses.network.ApiResult.Error
import expenses.network.ApiResult.Success
import expenses.network.SafeApiCaller
import expenses.repository.ClaimsRepository
import java.io.File
import java.net.URI
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.await

internal class ClaimsRepositoryImplLeftOut(
    val legacyRemoteDataSource: EmagApi,
    val remoteDataSource: ExpensesApi,
    val fileDataSource: ReceiptFileStore,
    val overviewCache: ExpenseCacheStore,
) {
    /**
     * Fetches the expense settings for the organisation, using the cached value when present.
     *
     * @return A Result object containing the expense organisation settings.
     */
    override suspend fun getOrganisationSettings(): Result<ExpenseOrganisationSettings?> {
        // This cache name must match the one cleared after a successful settings update.
        val cache = overviewCache.cacheManager.getCache("expenses-organisation-settings")
        return getOrDoResult(cache) {
            remoteDataSource
                .getOrganisationSettings()
                .map { ExpenseOrganisationSettings(it.hasTranscriptionsEnabled) }
        }
    }

    override suspend fun updateOrganisationSettings(updateExpensesOrganisationRequest: UpdateExpensesOrganisationRequest): Result<Unit> {
        var request =
            UpdateExpensesOrganisationRequestEntity(updateExpensesOrganisationRequest.hasTranscriptionsEnabled)
        val updateExpenseStatus = remoteDataSource.updateOrganisationSettings(request)

        // Both caches are cleared only on success, so the next read refetches the new settings. A
        // failed update leaves them as they were.
        if (updateExpenseStatus.isSuccess) {
            overviewCache.cacheManager.getCache("expenses-initial-data-entity").setValue(null)
            overviewCache.cacheManager.getCache("expenses-organisation-settings").setValue(null)
        }
        return updateExpenseStatus
    }

}
