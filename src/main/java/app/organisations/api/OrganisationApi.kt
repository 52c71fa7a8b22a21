package app.organisations.api

import com.obvedex.organisations.infrastructure.data.entities.OrganisationEntity
import com.obvedex.organisations.infrastructure.data.entities.OrganisationsResponseEntity

import sw.b_2

import uw.f_2
import uw.s_2

interface OrganisationApi {
    @f_2("v1/organisations")
    fun fetchOrganisations(): b_2<OrganisationsResponseEntity>

    @f_2("v1/organisations/{shortCode}")
    fun fetchOrganisation(@s_2("shortCode") shortCode: String): b_2<OrganisationEntity>
}
