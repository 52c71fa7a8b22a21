/*
 * Serves organisation settings, the viewer's profile and permissions, lock dates, bank accounts,
 * expense categories, tracking categories, currencies and tax rates, all read from one
 * InitialDataEntity loaded through the legacy remote API. Every fetch method starts by calling
 * retrieveInitialData, which holds a mutex while it asks the cache entry under a fixed key and
 * hands it a block that performs the remote load. Each method then maps one slice of that entity
 * into domain types. Absent lists become empty lists, absent permission flags become false, and
 * absent lock dates raise an exception. saveDraft alone skips the entity and calls the currency
 * conversion endpoint directly.
 */
package expenses.claims2

import app.banking.BankAccountMapper
import app.expense.AppFeatures
import app.expense.AppUser
import app.expense.AppUserPermissions
import app.expense.AvatarShape
import app.expense.BankAccount
import app.expense.ClaimAccount
import app.expense.ClaimCurrency
import app.expense.Currency
import app.expense.CurrencyGroup
import app.expense.LockDates
import app.expense.OrgSubscriber
import app.expense.TaxRate
import app.expense.TorleTix
import app.expense.TorleTixOption
import app.expense.files.EmagApi
import app.expense.files.ExpenseCacheStore
import app.expense.files.ExpensesApi
import app.expense.mapper.formatDate
import app.expense.mapper.parseDate
import app.expense.mapper.parseDistanceUnit
import app.expense.mapper.LegacyAccountMapper
import app.permissions.BillablePermissions
import app.permissions.ExpensesPermissions
import app.permissions.FoldersPermissions
import app.permissions.ManageUsersPermissions
import app.permissions.OrgPermissions
import app.permissions.ProjectsPermissions
import app.permissions.UserSettingsPermissions
import app.permissions.UsersPermissions
import app.taxes.TaxRateMapper
import app.theme.ThemeColors
import cache.getOrDo
import com.obvedex.expenses.data.enities.InitialDataEntity
import expenses.repository.ExpenseConfigSource
import expenses.repository.ExpenseDraftSource
import expenses.repository.ExpenseOrganisationSource
import expenses.repository.ExpenseSyncStatusSource
import expenses.repository.SettingsSource
import expenses.repository.UserProfileSource
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import retrofit2.await
import java.util.Date

/**
 * remoteDataSource and cache are also passed up to ExpenseAccountsRepositoryImpl, while
 * legacyRemoteDataSource here serves both the initial-data load and currency conversion.
 */
class InitialDataRepository(
    val legacyRemoteDataSource: EmagApi,
    val remoteDataSource: ExpensesApi,
    val cache: ExpenseCacheStore
) : ExpenseAccountsRepositoryImpl(remoteDataSource, cache),
    ExpenseOrganisationSource,
    ExpenseSyncStatusSource,
    ExpenseConfigSource,
    SettingsSource,
    UserProfileSource,
    ExpenseDraftSource {
    /**
     * Lets only one coroutine at a time check the cache and possibly run the remote load; kotlinx
     * Mutex is not reentrant, so calling retrieveInitialData from inside the locked block would
     * suspend forever.
     */
    private val mutex = Mutex()

    /**
     * Returns orgSettings.baseCurrencyCode as is, so a payload with base currency "NZD" yields
     * "NZD".
     */
    override suspend fun fetchUserName() =
        retrieveInitialData().orgSettings.baseCurrencyCode

    override suspend fun fetchUserPreferences() =
        retrieveInitialData().organisationSubscriber
            .let {
                // Positional arguments, so firstName, lastName, displayName and email must stay in
                // the constructor's order or fields get swapped silently.
                OrgSubscriber(
                    it.firstName,
                    it.lastName,
                    it.displayName,
                    it.email
                )
            }


    /**
     * Turns the stored defaultDistanceClaimsUnit string into whatever type parseDistanceUnit
     * returns.
     */
    override suspend fun fetchOrganisation() =
        retrieveInitialData().orgSettings.defaultDistanceClaimsUnit.parseDistanceUnit()

    /**
     * Reports only the isDistanceEnabled flag; fetchSettings exposes the same flag together with
     * the others.
     */
    override suspend fun fetchUserFlag(): Boolean =
        retrieveInitialData().appFeatures.isDistanceEnabled

    /**
     * Builds the viewer's AppUser from identity fields, a circular avatar from initials and
     * colours, a permissions tree and the viewer's organisationBankAccounts passed through
     * unmapped.
     */
    override suspend fun fetchExpenseConfig(): AppUser {
        // Each permission group is looked up by flag name, and any missing flag falls back to
        // false, so a payload without "canApprove" gives canApprove false rather than failing. All
        // constructors take these positionally, so reordering one lookup swaps two permissions
        // without a compile error.
        return retrieveInitialData()
            .viewer
            .let { viewer ->
                AppUser(
                    viewer.id,
                    viewer.email,
                    viewer.displayName,
                    ThemeColors.avatar(
                        viewer.initials,
                        viewer.avatarColor,
                        viewer.avatarTextColor,
                        AvatarShape.Circle
                    ),
                    viewer.permissions
                        .let { permissions ->
                            AppUserPermissions(
                                permissions.expenses.let { expense ->
                                    ExpensesPermissions(
                                        expense["canViewOwn"] ?: false,
                                        expense["canViewOthers"] ?: false,
                                        expense["canCreateOwnManually"] ?: false,
                                        expense["canCreateOwnByTranscription"] ?: false,
                                        expense["canCreateOthersManually"] ?: false,
                                        expense["canCreateOthersByTranscription"] ?: false,
                                        expense["canModifyOwn"] ?: false,
                                        expense["canModifyOthers"] ?: false,
                                        expense["canSubmitOwnManually"] ?: false,
                                        expense["canSubmitOthersManually"] ?: false,
                                        expense["canSubmitOwnByTranscription"] ?: false,
                                        expense["canSubmitOthersByTranscription"] ?: false,
                                        expense["canApprove"] ?: false,
                                        expense["canArchiveOwn"] ?: false
                                    )
                                },
                                permissions.expensesUsers.let { user ->
                                    UsersPermissions(
                                        user["canViewOwn"] ?: false,
                                        user["canViewOthers"] ?: false

                                    )
                                },
                                permissions.expensesUserSettings.let { userSetting ->
                                    UserSettingsPermissions(
                                        userSetting["canModifyOthers"] ?: false
                                    )
                                },
                                permissions.expensesFolders.let { folder ->
                                    FoldersPermissions(
                                        folder["canViewOwn"] ?: false,
                                        folder["canViewOthers"] ?: false,
                                        folder["canCreateOwn"] ?: false,
                                        folder["canCreateOthers"] ?: false,
                                        folder["canModifyOwn"] ?: false,
                                        folder["canModifyOthers"] ?: false,
                                        folder["canDeleteOwn"] ?: false
                                    )
                                },
                                permissions.expensesProjects.let { project ->
                                    ProjectsPermissions(
                                        project["canAssociateWithExpense"] ?: false,
                                        project["canViewAll"] ?: false,
                                        project["canViewAssociatedProjects"] ?: false,
                                    )
                                },
                                permissions.expensesOrganisations.let { org ->
                                    OrgPermissions(
                                        org["canActivate"] ?: false,
                                        org["canSubscribe"] ?: false,
                                        org["canModifyOwn"] ?: false,
                                    )
                                },
                                permissions.billableExpenses.let { billable ->
                                    BillablePermissions(
                                        billable["canAssociateWithExpense"] ?: false,
                                        billable["canViewAll"] ?: false,
                                    )
                                },
                                permissions.manageUsers.let { manageUser ->
                                    ManageUsersPermissions(
                                        manageUser["canManagePermissions"] ?: false
                                    )
                                }
                            )
                        },
                    viewer.organisationBankAccounts
                )
            }
    }

    /**
     * Each lock date is parsed only when present and otherwise stays null, but a missing lockDates
     * block throws IllegalStateException rather than returning an empty LockDates, so callers must
     * catch it.
     */
    override suspend fun fetchUserDetails(): LockDates {
        return retrieveInitialData().lockDates?.let {
            LockDates(
                it.hardLockedAt?.let { it.parseDate() },
                it.softLockedAt?.let { it.parseDate() }
            )
        } ?: throw  IllegalStateException("Lock dates are not available")
    }

    override suspend fun fetchUserAvatar(): List<BankAccount> {
        // A null account list becomes an empty list, so callers cannot tell an absent list from an
        // empty one.
        return retrieveInitialData().organisationBankAccounts?.map {
            BankAccountMapper.toBankAccount(it)
        } ?: emptyList()
    }

    /**
     * Keeps categories flagged showInDistanceClaims and maps each with the entity's taxRates,
     * which may be null; with A flagged for distance only, B for both and C for expense only, this
     * returns [A, B].
     */
    override suspend fun fetchLocalExpenses(): List<ClaimAccount> =
        retrieveInitialData()
            .let { initialData ->
            initialData.expenseCategories?.filter {
                it.showInDistanceClaims
            }?.map {
                LegacyAccountMapper.toAccount(it, initialData.taxRates)
            } ?: emptyList()
        }

    /**
     * Same mapping filtered on showInExpenseClaims; with the A, B, C example it returns [B, C], so
     * a category flagged for both appears in both lists.
     */
    override suspend fun fetchPendingExpenses(): List<ClaimAccount> =
        retrieveInitialData()
            .let { initialData ->
            initialData.expenseCategories?.filter {
                it.showInExpenseClaims
            }?.map {
                LegacyAccountMapper.toAccount(it, initialData.taxRates)
            } ?: emptyList()
        }


    /**
     * Takes the first category whose id matches exactly; returns null when categories are absent
     * or nothing matches, e.g. "x" against ids ["a", "b"].
     */
    override suspend fun fetchExpenseSummary(accountId: String): ClaimAccount? =
        retrieveInitialData()
            .let { initialData ->
                initialData.expenseCategories?.find {
                    it.id == accountId
                }?.let { expense ->
                    LegacyAccountMapper.toAccount(expense, initialData.taxRates)
                }
            }

    override suspend fun fetchSettings(): AppFeatures =
        retrieveInitialData()
            .let {
                // Inside run the eight appFeatures properties are read off the receiver and passed
                // positionally, so their order must follow AppFeatures' parameters.
                it.appFeatures.run {
                    AppFeatures(
                        isTaxRateRequired,
                        taxTypeOverride,
                        isProjectsEnabled,
                        isMultiCurrencyEnabled,
                        isCommercialContext,
                        isBillableExpensesEnabled,
                        isDistanceEnabled,
                        isNonReimbursableExpensesEnabled
                    )
                }
            }

    /**
     * Copies id and name for each tracking category and each of its options; a null category list
     * and a null options list both become empty lists.
     */
    override suspend fun fetchSyncStatus(): List<TorleTix> =
        retrieveInitialData()
            .trackingCategories?.map {
                TorleTix(it.id,
                    it.name,
                    it.options?.map {
                        TorleTixOption(it.id, it.name)
                    } ?: emptyList()
                )
            } ?: emptyList()

    /**
     * Keeps the server's group and item order, and unlike the other lists, currencies and groups
     * are read without null fallbacks.
     */
    override suspend fun fetchDrafts(): List<CurrencyGroup> =
        retrieveInitialData()
            .currencies.groups
            .map { currency ->
                CurrencyGroup(
                    currency.name,
                    currency.items.map {
                        Currency(it.id, it.name)
                    }
                )
            }

    /**
     * Asks for a conversion of exactly 1.0 unit on the formatted date, so the returned value is
     * the per-unit rate. It bypasses the mutex and cache, so each call is a network request.
     * ClaimCurrency receives rate.to first, then rate.from, then rate.value.
     */
    override suspend fun saveDraft(
        fromCurrency: String,
        toCurrency: String,
        date: Date
    ): ClaimCurrency {
        return legacyRemoteDataSource.getCurrencyConversion(
            fromCurrency = fromCurrency,
            toCurrency = toCurrency,
            amount = 1.0,
            date = date.formatDate()
        ).let { response ->
            ClaimCurrency(
                response.rate.to,
                response.rate.from,
                response.rate.value
            )
        }
    }

    /**
     * Returns the first tax rate whose type equals taxType exactly, mapped through TaxRateMapper,
     * or null when the list is absent or has no match.
     */
    override suspend fun fetchOrganisationSetup(taxType: String): TaxRate? =
        retrieveInitialData()
            .taxRates?.find {
                it.type == taxType
            }?.let {
                TaxRateMapper.toTaxRate(it)
            }

    /**
     * Maps every tax rate in order; a null list becomes empty.
     */
    override suspend fun fetchOrganisationSettings(): List<TaxRate> =
        retrieveInitialData().taxRates?.map {
            TaxRateMapper.toTaxRate(it)
        } ?: emptyList()


    /*
    To retrieve the initial data for caching
     */
    suspend fun retrieveInitialData(): InitialDataEntity =
        mutex.withLock {
            // The fixed key "expenses-initial-data-entity" means every method reads the same
            // entry. The lambda given to getOrDo does the remote load, and since it runs inside
            // withLock, a second caller waits for the first instead of starting its own request.
            cache.cacheManager.getOrCreate<InitialDataEntity>("expenses-initial-data-entity").getOrDo {
                // await suspends until the Retrofit call completes and throws on network or HTTP
                // failure; withLock still releases the mutex, and the exception reaches whichever
                // fetch method asked.
                legacyRemoteDataSource.getInitialData().await()
            }
        }



}
