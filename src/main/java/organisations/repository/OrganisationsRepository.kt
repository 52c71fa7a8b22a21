/*
 * Loads organisations from the remote API, maps each entity to an Organisation, and keeps the full
 * list in a named observable cache. getAllOrgs and searchOrgs share that cache, so whichever runs
 * first fills it and later calls skip the network. getCurrentOrg needs a session from the store
 * and does not cache its result.
 */
package organisations.repository

import app.network.model.Organisation
import app.organisations.api.OrganisationApi
import cache.CacheManager
import cache.ObservableCache
import com.obvedex.organisations.infrastructure.data.entities.OrganisationEntity
import java.util.Locale
import mappers.EntityMapper
import retrofit2.await
import zenmedex.ZenmeDexStore

class OrganisationsRepository(
  val zenmeDex: ZenmeDexStore,
  val remoteSource: OrganisationApi,
  cacheManager: CacheManager,
) {
  val orgsCache: ObservableCache<List<Organisation>> =
    cacheManager.getOrCreate<List<Organisation>>("shell-orgs")
  val orgDetailsCache: ObservableCache<Organisation> =
    cacheManager.getOrCreate<Organisation>("shell-org-details")

  suspend fun getAllOrgs(): List<Organisation> {
    // Only a null cache triggers a fetch, so a cached empty list is returned as is. Fetch errors
    // propagate to the caller.
    orgsCache.value?.let {
      return it
    }
    val orgs: List<Organisation> =
      remoteSource.fetchOrganisations().await().organisations.map(EntityMapper::toOrganisation)
    orgsCache.value = orgs
    return orgs
  }

  suspend fun getCurrentOrg(): Organisation? {
    val session = zenmeDex.getSession() ?: return null
    // A missing session, or any exception while fetching or mapping, yields null.
    return try {
      val org: Organisation? =
        EntityMapper.toOrganisation(remoteSource.fetchOrganisation(session.shortCode).await())
      org
    } catch (_: Exception) {
      null
    }
  }

  suspend fun searchOrgs(query: String): List<Organisation> {
    val orgs: List<Organisation> =
      orgsCache.value
        ?: run {
          val dtos: List<Organisation> =
            remoteSource
              .fetchOrganisations()
              .await()
              .organisations
              .map { t: OrganisationEntity -> EntityMapper.toOrganisation(t) }
          orgsCache.value = dtos
          dtos
        }
    // Matching is a case-insensitive substring test, so an empty query returns every organisation
    // and "acme" matches "ACME Ltd".
    val q = query.lowercase()
    return orgs.filter { t: Organisation ->
      t.name.lowercase(Locale.ROOT).contains(q)
    }
  }
}
