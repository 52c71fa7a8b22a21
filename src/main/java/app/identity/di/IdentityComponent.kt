/*
 * Wires the identity services into one object graph and hands them to view models. Construction
 * builds two Retrofit clients over one shared OkHttp client and Json converter. It then creates
 * the stores and services in declaration order, each taking ones declared above it. The
 * EventService, the secure preferences and the token store are single instances shared by several
 * services, so state written through one is seen by the others. IdentityViewModelFactory, an inner
 * class, reads these properties when a view model is requested and passes the matching subset to
 * each constructor.
 */
package app.identity.di

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.identity.flow.IdentityLockViewModel
import app.identity.flow.LockFlowViewModel
import app.identity.flow.LogoutFlowViewModel
import app.identity.session.IdentityErrorHandler
import app.identity5.EnvironmentResolver
import app.identity5.IdentityPreferences
import app.lifecycle2.ActivityTracker
import app.lock.AppLockManager
import app.lock.LockAttemptStore
import app.lock.LockMethodStore
import app.lock.LockStateStore
import app.lock.state.AppLockViewModel
import app.lock.state.RequestEnvironmentViewModel
import app.lock.ui2.EnterPinCodeViewModel
import app.platform.SecurePreferences
import com.obvedex.identity.services.InternalIdentityRepository
import com.obvedex.identity.services.openid.ConfigManager
import com.obvedex.identity.ui.ChangeLockMethodFlowViewModel
import com.obvedex.identity.ui.LoginFlowViewModel
import com.obvedex.identity.ui.internal.RequestAuthCodeViewModel
import com.obvedex.identity.ui.internal.RequestLockViewModel
import com.obvedex.identity.ui.internal.RequestLoginViewModel
import com.obvedex.identity.ui.internal.pincode.CreatePinCodeViewModel
import events.EventService
import identity.IdentityConfig
import identity.openid.OpenIdApi
import identity.openid.OpenIdService
import identity.token.IdentityTokenStore
import identity.token.TokenApi
import identity.token.TokenCreationService
import identity.token.TokenService
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import retrofit2.create

/**
 * Main identity object which contains services that can be used by the login flow Composables
 */
class IdentityComponent(
    val config: IdentityConfig,
    apiClientHolder: ApiClientHolder,
    jsonHolder: JsonHolder,
) {

    /**
     * Retrofit refuses to build without a base URL and requires it to end in a slash, which this
     * value does.
     */
    companion object {
        private const val localhost = "http://localhost/"
    }

    /**
     * Reading apiClient.value creates the OkHttp client on first access, so both Retrofit
     * instances share one client and, in debug, its body-level logging.
     */
    val tokenApi: OpenIdApi = Retrofit.Builder()
        .addConverterFactory(jsonHolder.json.asConverterFactory("application/json".toMediaType()))
        .client(apiClientHolder.apiClient.value)
        .baseUrl(localhost)
        .build()
        .create<OpenIdApi>()

    /**
     * Built the same way as tokenApi; the two differ only in the interface Retrofit generates.
     */
    val identityApi: TokenApi = Retrofit.Builder()
        .addConverterFactory(jsonHolder.json.asConverterFactory("application/json".toMediaType()))
        .client(apiClientHolder.apiClient.value)
        .baseUrl(localhost)
        .build()
        .create<TokenApi>()

    private val activityTracker = ActivityTracker()
    /**
     * This one EventService goes to the error handler, lock manager, token service, internal
     * repository and several view models.
     */
    val sessionStore = EventService()
    private val identityErrorHandler = IdentityErrorHandler(config, activityTracker, sessionStore)

    val repository: EnvironmentResolver =
        EnvironmentResolver(config, preferences = IdentityPreferences(config))
    private val configManager: ConfigManager = ConfigManager(config, jsonHolder)
    /**
     * Takes repository, tokenApi and configManager, so it must stay below them because Kotlin runs
     * property initializers top to bottom.
     */
    private val openIdService: OpenIdService = OpenIdService(
        environmentProvider = repository,
        api = tokenApi,
        storage = configManager,
    )
    /**
     * The attempt store and the token store both read and write through this one instance.
     */
    private val securePreferences = SecurePreferences(config.application)
    private val lockAttemptStore = LockAttemptStore(securePreferences)
    /**
     * The same token store is the lock manager's deviceAuthenticator and TokenService's storage.
     */
    private val identityTokenStore = IdentityTokenStore(
        jsonProvider = jsonHolder,
        storage = securePreferences,
    )
    val authManager = AppLockManager(
        integration = config,
        lockMethodStore = LockMethodStore(config),
        lockStateStore = LockStateStore(config),
        attemptStore = lockAttemptStore,
        eventService = sessionStore,
        deviceAuthenticator = identityTokenStore,
    )
    val loginApi: TokenCreationService = TokenCreationService(
        config = config,
        configProvider = repository,
        tokenApi = identityApi,
        openIdConfigProvider = openIdService,
    )
    /**
     * Needs openIdService, the token store and the error handler, all declared above it.
     */
    val userApi: TokenService = TokenService(
        api = identityApi,
        storage = identityTokenStore,
        configProvider = repository,
        configFetcher = openIdService,
        errorHandler = identityErrorHandler,
        eventLogger = sessionStore,
        sdk = config,
    )

    /**
     * Built last because it takes authManager and userApi; only the logout and lock flow view
     * models receive it.
     */
    internal val identityRepository: InternalIdentityRepository = InternalIdentityRepository(
        config = config,
        environmentResolver = repository,
        lockManager = authManager,
        tracker = activityTracker,
        tokenService = userApi,
        eventService = sessionStore,
    )

    /**
     * Factory class for creating view models.
     */
    inner class IdentityViewModelFactory(owner: SavedStateRegistryOwner) :
        AbstractSavedStateViewModelFactory(
            owner,
            Bundle.EMPTY
        ) {
        // Because the class is inner, each branch reads the enclosing component's properties, so
        // every view model made by one component shares the same service instances; each call
        // constructs a new view model.
        override fun <T : ViewModel> create(
            key: String,
            modelClass: Class<T>,
            handle: SavedStateHandle
        ): T {
            // Matches on exact Class equality, so a subclass of a listed view model falls to the
            // else branch, which throws IllegalStateException with no message.
            val viewModel: ViewModel = when (modelClass) {
                RequestLoginViewModel::class.java -> RequestLoginViewModel(handle, loginApi)
                AppLockViewModel::class.java -> AppLockViewModel(handle, config)
                CreatePinCodeViewModel::class.java -> CreatePinCodeViewModel(handle, authManager)
                EnterPinCodeViewModel::class.java -> EnterPinCodeViewModel(handle, authManager)
                RequestLockViewModel::class.java -> RequestLockViewModel(
                    handle,
                    sessionStore,
                    config,
                    authManager,
                    userApi
                )

                // Unlike the other branches, this one does not receive the SavedStateHandle.
                RequestEnvironmentViewModel::class.java -> RequestEnvironmentViewModel(config)
                RequestAuthCodeViewModel::class.java -> RequestAuthCodeViewModel(handle, config)
                LoginFlowViewModel::class.java -> LoginFlowViewModel(
                    dependencies = config,
                    savedStateHandle = handle,
                    environmentService = repository,
                    tokenService = userApi,
                    lockService = authManager,
                )

                LogoutFlowViewModel::class.java -> LogoutFlowViewModel(
                    savedStateHandle = handle,
                    repository = identityRepository,
                )

                ChangeLockMethodFlowViewModel::class.java -> ChangeLockMethodFlowViewModel(
                    savedStateHandle = handle,
                    lockService = authManager,
                    tokenService = userApi,
                )

                IdentityLockViewModel::class.java -> IdentityLockViewModel(
                    savedStateHandle = handle,
                    dependencies = config,
                    lockService = authManager,
                    tokenService = userApi,
                    eventService = sessionStore,
                )

                LockFlowViewModel::class.java -> LockFlowViewModel(
                    savedStateHandle = handle,
                    lockService = authManager,
                    eventService = sessionStore,
                    tokenService = userApi,
                    repository = identityRepository,
                )
                else -> throw IllegalStateException()
            }
            // The cast holds because each branch constructs exactly modelClass.
            @Suppress("UNCHECKED_CAST")
            return viewModel as T
        }
    }

}
