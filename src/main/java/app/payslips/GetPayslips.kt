package app.payslips

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.data.PayslipApi
import app.leave4.PayItem
import app.network2.OrganisationLoader
import kotlinx.coroutines.flow.Flow

/**
 * This holds the organisation loader that CurrentOrganisationIdFetch reads through its source.
 */
class GetPayslips (
    val settings: PayslipApi,
    val organisationRepository: OrganisationLoader,
) {

    /** The payslips of the current organisation, loaded page by page as the list scrolls. */
    fun load(): Flow<PagingData<PayItem>> =
        Pager(PagingConfig(pageSize = PAGE_SIZE)) { PayslipPagingSource() }.flow

    /** Pages are keyed by the offset of their first payslip. */
    private inner class PayslipPagingSource : PagingSource<Int, PayItem>() {
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PayItem> {
            val offset = params.key ?: 0
            return try {
                val organisationId = CurrentOrganisationIdFetch(this@GetPayslips)()
                val payslips = settings.getPayslips(organisationId, offset, params.loadSize)
                // A page shorter than asked for is the last one.
                val nextKey = if (payslips.size < params.loadSize) null else offset + payslips.size
                LoadResult.Page(payslips, null, nextKey)
            } catch (error: Exception) {
                LoadResult.Error(error)
            }
        }

        /** A refresh starts again from the first page. */
        override fun getRefreshKey(state: PagingState<Int, PayItem>): Int? = null
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
