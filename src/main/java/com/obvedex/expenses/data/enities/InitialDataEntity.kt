/*
 * Decodes the initial data payload with kotlinx.serialization. Viewer, organisation (read from the
 * `organisation` key into orgSettings), app features, currencies and subscriber must be present.
 * Categories, bank accounts, tax rates, tracking categories and lock dates default to null when
 * missing.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InitialDataEntity(
    val viewer: AppUserEntity,

    @SerialName("organisation")
    val orgSettings: OrgSettingsEntity,

    val appFeatures: AppFeaturesEntity,
    val currencies: GroupedCurrenciesEntity,
    val expenseCategories: List<LegacyExpenseAccountEntity>? = null,
    val organisationBankAccounts: List<BankAccountEntity>? = null,

    val taxRates: List<TaxRateEntity>? = null,
    val trackingCategories: List<TorleTixEntity>? = null,
    val lockDates: LockDateEntity? = null,
    val organisationSubscriber: OrgSubscriberEntity
)
