/*
 * Holds the module instances handed to the constructor and wires application-wide objects as
 * DoubleCheck providers whose lambdas call one another's get(), so each dependency is built on
 * first use. The identity component yields the IdentityService, which, with the version store and
 * Json, configures the payroll Retrofit; API interfaces and repositories are created from that
 * Retrofit. Some providers are set in initialize() and others in field initializers, which Java
 * runs before the constructor body; both stay safe only because no lambda runs until a get() after
 * construction. Several accessors build a new object on every call instead. The interface methods
 * answer the application, support chat, Glide and approvals callbacks from these providers.
 */
package app.di;

import androidx.camera.core.impl.e0_2;

import app.configuration.ConfigurationRepository;
import app.expenses.support.IdentityModule;
import app.identity.di.IdentityComponent;
import app.navigation2.NavigationApi;
import app.network2.OrganisationLoader;
import app.notifications.NotificationRegistrar;
import app.organisations.api.OrganisationApi;
import app.startup2.ApplicationCreationListener;
import app.startup2.ListenerHolder;
import app.support.intercom.AppServices;
import app.support.intercom.IntercomSupportChatService;
import app.support.intercom.SupportChatService;
import app.timesheet.tracking.TimesheetEventLogger;
import app.prefs.KeyValueStore;
import app.prefs.PrefsStore;

import cache.CacheManager;

import com.obvedex.payday.CoreApplication;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

import identity.IdentityService;

import java.util.LinkedHashSet;
import java.util.Set;

import javax.inject.Provider;

import notifications.NotificationEndpointApi;

import organisations.repository.OrganisationsRepository;

import retrofit2.Retrofit;

import shell.session.IdentityLockHandler;

import zenmedex.ZenmeDexStorage;
import zenmedex.ZenmeDexStore;
import shell.session.ShellSessionListener;
import app.session.UserSessionService;
import app.organisations.ClearOrganisations;
import analytics2.AnalyticsTracker;

/**
 * The application-wide component, written by hand: it holds the modules BaseApplication builds it
 * with and creates each application-scoped object once.
 */
public final class AppComponent implements ApplicationInjector, AppServices, GeneratedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        shell.glide.LoaderFactoryProvider, employee.ui.ScreenStateProvider, payslips.FormatterProvider,
        app.payroll.profile.ProfileScreenDependencies, app.approvals.ApprovalsCallback {
    /**
     * In this class only identityModule, networkModule, jsonProvider and contextHolder are read;
     * the other modules are stored as given and exposed as public fields.
     */
    public final root.RootModule rootModule;
    public final app.data.DataModule dataModule;
    public final appcontext.ContextHolder contextHolder;
    public final network.NetworkModule networkModule;
    public final app.validations.PluginExceptions pluginExceptions;
    public final app.expenses.support.JsonHolder jsonHolder;
    public final app.expenses.support.IdentityModule identityModule;
    public final e0_2 module8;
    public final app.expenses.support.SupportModule supportModule;
    public final network.ClientModule clientModule;
    public final async.DispatcherModule dispatcherModule;
    public final storage.StorageModule storageModule;
    public final analytics.AnalyticsModule analyticsModule;
    public final json.config.JsonProvider jsonProvider;
    public final ui.UiModule uiModule;
    public final database.DatabaseModule databaseModule;
    public final database.DaoModule daoModule;
    public final app.places3.SessionModule sessionModule;
    public final preferences.PreferencesModule preferencesModule;
    public final preferences.SettingsModule settingsModule;
    public final clock.ClockModule clockModule;
    public final app.identity.CoreModule coreModule;

    /** The identity part, created once per application. */
    public Provider<IdentityComponent> identityComponentProvider;
    /**
     * Supplies the IdentityService that identityModule derives from the single identity component;
     * the payroll Retrofit, the analytics user loader and the session listeners all read it.
     */
    public Provider<IdentityService> sessionManagerProvider;
    /**
     * One ZenmeDexStore over ZenmeDexStorage of the application, passed into each payroll
     * Retrofit, the organisations repository and ShellSessionListener.
     */
    public Provider<ZenmeDexStore> appVersionCheckerProvider;
    /**
     * One CacheManager instance, handed to every repository built here and to
     * ShellSessionListener.
     */
    public Provider<CacheManager> cacheManagerProvider;
    /** The payroll API's Retrofit. */
    public Provider<Retrofit> payrollRetrofitProvider;
    /**
     * These four are set in initialize(), each creating its API interface from the payroll
     * Retrofit on first get().
     */
    public Provider<app.data.LeaveRepository> leaveRepositoryProvider;
    public Provider<OrganisationsRepository> organisationsRepositoryProvider;
    public Provider<NotificationRegistrar> notificationsRepositoryProvider;
    public Provider<ConfigurationRepository> configurationRepositoryProvider;
    /** The support chat, one per application. */
    public Provider<SupportChatService> remoteConfigProvider;
    /** The app's key-value preferences (the selected home tab, …). */
    public Provider<KeyValueStore> preferencesStoreProvider;

    /**
     * Field initializers have already run when this body starts, and their lambdas read fields
     * assigned here or in initialize(); no provider may be got before the constructor returns.
     */
    public AppComponent(root.RootModule rootModule, app.data.DataModule dataModule,
                        appcontext.ContextHolder contextHolder, network.NetworkModule networkModule,
                        app.validations.PluginExceptions pluginExceptions,
                        app.expenses.support.JsonHolder jsonHolder,
                        app.expenses.support.IdentityModule identityModule, e0_2 module8,
                        app.expenses.support.SupportModule supportModule,
                        network.ClientModule clientModule, async.DispatcherModule dispatcherModule,
                        storage.StorageModule storageModule, analytics.AnalyticsModule analyticsModule,
                        json.config.JsonProvider jsonProvider, ui.UiModule uiModule,
                        database.DatabaseModule databaseModule, database.DaoModule daoModule,
                        app.places3.SessionModule sessionModule,
                        preferences.PreferencesModule preferencesModule,
                        preferences.SettingsModule settingsModule, clock.ClockModule clockModule,
                        app.identity.CoreModule coreModule) {
        this.rootModule = rootModule;
        this.dataModule = dataModule;
        this.contextHolder = contextHolder;
        this.networkModule = networkModule;
        this.pluginExceptions = pluginExceptions;
        this.jsonHolder = jsonHolder;
        this.identityModule = identityModule;
        this.module8 = module8;
        this.supportModule = supportModule;
        this.clientModule = clientModule;
        this.dispatcherModule = dispatcherModule;
        this.storageModule = storageModule;
        this.analyticsModule = analyticsModule;
        this.jsonProvider = jsonProvider;
        this.uiModule = uiModule;
        this.databaseModule = databaseModule;
        this.daoModule = daoModule;
        this.sessionModule = sessionModule;
        this.preferencesModule = preferencesModule;
        this.settingsModule = settingsModule;
        this.clockModule = clockModule;
        this.coreModule = coreModule;
        // Must follow the assignments: the lambdas created there capture this and read module
        // fields when first got. It calls no get(), so the order of its assignments does not
        // matter.
        initialize();
    }

    private void initialize() {
        // The first get() builds the identity component from the application; the service below
        // and everything over it wait for that.
        identityComponentProvider = single(() -> identityModule.identityComponent(contextHolder.application));
        sessionManagerProvider = single(() -> identityModule.identityService(identityComponentProvider.get()));
        appVersionCheckerProvider = single(() -> new ZenmeDexStore(new ZenmeDexStorage(contextHolder.application)));
        // CacheManager's no-argument constructor, built on first get().
        cacheManagerProvider = single(CacheManager::new);
        // The first get() pulls in the identity chain and the version store; the shared Json comes
        // from jsonProvider.
        payrollRetrofitProvider = single(() -> networkModule.retrofit(IdentityModule.PAYROLL_API, sessionManagerProvider.get(), appVersionCheckerProvider.get(), jsonProvider.getJson()));
        // The organisations repository gets its own OrganisationApi proxy, the version store and
        // the shared cache manager.
        organisationsRepositoryProvider = single(() -> new OrganisationsRepository(appVersionCheckerProvider.get(), payrollRetrofitProvider.get().create(OrganisationApi.class), cacheManagerProvider.get()));
        notificationsRepositoryProvider = single(() -> new NotificationRegistrar(payrollRetrofitProvider.get().create(NotificationEndpointApi.class)));
        leaveRepositoryProvider = single(() -> new app.data.LeaveRepository(payrollRetrofitProvider.get().create(cyvoza.LeaveApi.class), cacheManagerProvider.get()));
        // The navigation API decodes its polymorphic screens with its own Json (NavigationApi.instance).
        configurationRepositoryProvider = single(() -> new ConfigurationRepository(networkModule.retrofit(IdentityModule.PAYROLL_API, sessionManagerProvider.get(), appVersionCheckerProvider.get(), NavigationApi.Companion.getInstance().getValue()).create(NavigationApi.class), cacheManagerProvider.get()));
        // This one instance is also returned by getSupportChat, stored on the application by
        // injectApplication, and passed to ShellSessionListener.
        remoteConfigProvider = single(() -> new IntercomSupportChatService(contextHolder.application));
        // Shared by each TimeblockRepository built in timesheetsRepository() and by
        // ShellSessionListener.
        preferencesStoreProvider = single(() -> new PrefsStore(contextHolder.application));
    }

    /**
     * DoubleCheck.provider memoizes: the first get() runs the wrapped provider under a lock and
     * every later get() returns that same instance, across threads.
     */
    private static <T> Provider<T> single(Provider<T> provider) {
        return DoubleCheck.provider(provider);
    }

    /** The payroll analytics, sent through the analytics client. */
    @Override
    public app.timesheet.tracking.TimesheetAnalytics getState() {
        // A new TimesheetAnalytics on each call, all wrapping the one analytics client from
        // beanieProvider.
        return new app.timesheet.tracking.TimesheetAnalytics(beanieProvider.get());
    }

    /**
     * The analytics client: events go to the collector at ApiEndpoint's address, or the one the
     * setting payday.analyticsUrl names (as payday.apiUrl does for the payroll API).
     */
    public final Provider<beanie.BeanieEventSink> beanieProvider = single(this::createBeanieClient);

    /**
     * Runs once through beanieProvider. BeanieClient.create sets ApiClients' static fields and
     * registers activity lifecycle callbacks on the application, so it must not be called twice.
     */
    private beanie.BeanieEventSink createBeanieClient() {
        // The user loader gets a new OrganisationLoader from dispatcherProvider(this) and the
        // single IdentityService. The collector address comes from a JVM system property, falling
        // back to the production endpoint when it is unset.
        return analytics.BeanieClient.INSTANCE.create(contextHolder.application,
                new beanie.BeanieConfig("payday", "YOUR_COMPONENT_ID", "payday", false, false, false,
                        new app.identity.UserIdentityLoader(dispatcherProvider(this), sessionManagerProvider.get())),
                System.getProperty("payday.analyticsUrl", analytics.ApiEndpoint.Production.INSTANCE.getBaseUrl()));
    }

    /** The payslip API: the payroll API's payslip endpoints, and the folder the PDFs are saved in. */
    public app.data.PayslipApi payslipApi() {
        // Each call builds a new LeaveApi proxy and PdfFileStore over the files directory; only
        // the Retrofit and the cache manager are shared.
        return new app.data.PayslipApi(payrollRetrofitProvider.get().create(cyvoza.LeaveApi.class),
                new app.pdf.PdfFileStore(contextHolder.application.getFilesDir()), cacheManagerProvider.get());
    }

    /** The timesheets repository over the payroll API's timesheet endpoints; a new one each time, as ViewModelComponent builds it. */
    public app.data.TimesheetsRepository timesheetsRepository() {
        // A new repository and TimeblockRepository per call, both over shared singletons: the
        // Retrofit, the preferences store and the cache manager.
        return new app.data.TimesheetsRepository(payrollRetrofitProvider.get().create(cyvoza.TimesheetApi.class),
                new app.data.TimeblockRepository(preferencesStoreProvider.get()), cacheManagerProvider.get());
    }

    /** The payroll employees repository; a new one each time, as ViewModelComponent's createEmployeeRepository builds it. */
    public app.data.EmployeesRepository employeesRepository() {
        // A new repository per call over a fresh LeaveApi proxy and the shared cache manager.
        return new app.data.EmployeesRepository(payrollRetrofitProvider.get().create(cyvoza.LeaveApi.class), cacheManagerProvider.get());
    }

    // The APIs and stores ViewModelComponent builds its repositories over, each created once.
    public final Provider<app.expense.files.ExpensesApi> expensesApiProvider =
            single(() -> payrollRetrofitProvider.get().create(app.expense.files.ExpensesApi.class));
    /**
     * The single EmagApi proxy; billableRepositoryImplProvider builds over it.
     */
    public final Provider<app.expense.files.EmagApi> coreApiProvider =
            single(() -> payrollRetrofitProvider.get().create(app.expense.files.EmagApi.class));
    /**
     * Single LeaveApi and TimesheetApi proxies; the accessors above create their own proxies
     * rather than reading these.
     */
    public final Provider<cyvoza.LeaveApi> cyvoZaProvider = single(() -> payrollRetrofitProvider.get().create(cyvoza.LeaveApi.class));
    public final Provider<cyvoza.TimesheetApi> timesheetsApiProvider = single(() -> payrollRetrofitProvider.get().create(cyvoza.TimesheetApi.class));
    /**
     * Same files directory that payslipApi() saves PDFs into.
     */
    public final Provider<app.pdf.PdfFileStore> payslipStorageProvider = single(() -> new app.pdf.PdfFileStore(application().getFilesDir()));
    public final Provider<expenses.claims2.BillableRepositoryImpl> billableRepositoryImplProvider =
            single(() -> new expenses.claims2.BillableRepositoryImpl(coreApiProvider.get()));
    /**
     * The file manager is created inside the lambda, so the repository and its file manager are
     * built together once.
     */
    public final Provider<expenses.claims2.PlatformFileRepositoryImpl> fileRepositoryImplProvider =
            single(() -> new expenses.claims2.PlatformFileRepositoryImpl(new app.files.PlatformFileManager(application())));

    private android.app.Application application() {
        return contextHolder.application;
    }

    /** Showing an approvals tab sends the approvals list's viewed event. */
    @Override
    public void onTabChanged(String screenIdentifier) {
        // screenIdentifier is not read: each call sends the approvals-list event through a new
        // TimesheetAnalytics.
        getState().trackApprovalsListViewed();
    }

    /** Nothing in the tree asks the application for a refresh. */
    @Override
    public void onRefresh() {
    }

    /** The payroll analytics, as the timesheet and leave use cases take them. */
    public TimesheetEventLogger analyticsTracker() {
        // Returns getState(), a new TimesheetAnalytics that serves as the TimesheetEventLogger.
        return getState();
    }

    /** The expenses screens' analytics, through the analytics client. */
    public app.expenses.ExpenseClaimCallbacks expensesTracker() {
        // A new tracker per call, over the single analytics client.
        return new app.expenses.ExpenseEventTracker(beanieProvider.get());
    }

    /**
     * The in-app review asked for after a timesheet is submitted or an approval. The tree holds no
     * binding for it: the throttle keeps its last request time under an assumed key and asks again
     * after 90 days. Play's review service does not run here: Play's own FakeReviewManager stands in for it.
     */
    public app.review.InAppReviewManager inAppReviewManager() {
        // Each call builds a new manager, analytics tracker and throttle; the throttle's
        // SharedPreferences file is opened in private mode, so only this app reads it.
        android.app.Application application = contextHolder.application;
        return new app.review.InAppReviewManager(new analytics2.AnalyticsTracker(application),
                new app.review.ReviewPromptThrottle(application.getSharedPreferences("in_app_review", android.content.Context.MODE_PRIVATE),
                        "last_review_request", java.time.Duration.ofDays(90)),
                new com.google.android.play.core.review.testing.FakeReviewManager(application));
    }

    /** The leave request's in-app review: a new one built on every get(). */
    public final Provider<app.review.InAppReviewManager> quotaProvider = this::inAppReviewManager;

    /** The expenses user, settings, organisation and accounts repositories: all the initial-data repository. */
    public static expenses.claims2.InitialDataRepository userRepository(AppComponent component) {
        // The user, settings, organisation and accounts accessors all return the same
        // InitialDataRepository instance, so state kept in it is shared by those views.
        return component.initialDataRepositoryProvider.get();
    }

    public static expenses.claims2.InitialDataRepository settingsRepository(AppComponent component) {
        return component.initialDataRepositoryProvider.get();
    }

    public static expenses.claims2.InitialDataRepository organisationRepository(AppComponent component) {
        return component.initialDataRepositoryProvider.get();
    }

    public static expenses.claims2.InitialDataRepository accountsRepository(AppComponent component) {
        return component.initialDataRepositoryProvider.get();
    }

    /**
     * The single currencies repository, with its DataStore created on first get().
     */
    public static expenses.claims2.CurrenciesRepositoryImpl currenciesRepository(AppComponent component) {
        return component.currenciesRepositoryProvider.get();
    }

    // Expenses: the expenses APIs (EmagApi, ExpensesApi) are served at the payroll API's base URL.
    public final Provider<app.expense.files.ExpenseCacheStore> expenseCacheStoreProvider =
            single(() -> new app.expense.files.ExpenseCacheStore(cacheManagerProvider.get()));
    /**
     * Creates its own EmagApi and ExpensesApi proxies from the payroll Retrofit, a
     * ReceiptFileStore under the cache directory, and the shared ExpenseCacheStore.
     */
    public final Provider<expenses.claims2.ClaimsRepositoryImpl> claimsRepositoryProvider =
            single(() -> new expenses.claims2.ClaimsRepositoryImpl(
                    payrollRetrofitProvider.get().create(app.expense.files.EmagApi.class),
                    payrollRetrofitProvider.get().create(app.expense.files.ExpensesApi.class),
                    receiptFileStore(),
                    expenseCacheStoreProvider.get()));
    /**
     * Receives the same ExpenseCacheStore instance as the claims repository.
     */
    public final Provider<expenses.claims2.InitialDataRepository> initialDataRepositoryProvider =
            single(() -> new expenses.claims2.InitialDataRepository(
                    payrollRetrofitProvider.get().create(app.expense.files.EmagApi.class),
                    payrollRetrofitProvider.get().create(app.expense.files.ExpensesApi.class),
                    expenseCacheStoreProvider.get()));

    /**
     * A new store per call; the files live under the app's cache directory, which Android may
     * empty when storage runs low.
     */
    private app.expense.files.ReceiptFileStore receiptFileStore() {
        return new app.expense.files.ReceiptFileStore(contextHolder.application.getCacheDir());
    }

    /** Glide's loads of ShellGlideUrl models (avatars) go through the payroll API's client. */
    @Override
    public shell.glide.ShellGlideLoader.ShellGlideLoaderFactory loaderFactory() {
        // The cast holds only when networkModule.retrofit is built on an OkHttpClient; any other
        // Call.Factory throws ClassCastException here. Avatar requests then go through that
        // client's configuration.
        return new shell.glide.ShellGlideLoader.ShellGlideLoaderFactory((okhttp3.OkHttpClient) payrollRetrofitProvider.get().callFactory());
    }

    /**
     * Static accessor for the single claims repository.
     */
    public static expenses.claims2.ClaimsRepositoryImpl claimsRepository(AppComponent component) {
        return component.claimsRepositoryProvider.get();
    }

    /** Place search and details, and the recent places kept in a DataStore file. */
    public final Provider<places.recent.PlacesRepository> placesRepositoryProvider = single(this::createPlacesRepository);

    /**
     * Runs once through placesRepositoryProvider; DataStore requires a single active instance per
     * file, which that provider keeps. DataStoreFactory.create gets no corruption handler, no
     * migrations, an IO scope whose SupervisorJob keeps one failed job from cancelling the scope,
     * and the file from RecentPlacesFileProvider. The raw casts bridge the Kotlin generics.
     */
    private places.recent.PlacesRepository createPlacesRepository() {
        return new places.recent.PlacesRepository(
                new app.places.PlacesDataSource(contextHolder.application),
                new app.places.RecentPlacesDataSource((androidx.datastore.core.DataStore) androidx.datastore.core.DataStoreFactory.INSTANCE.create(
                        (androidx.datastore.core.Serializer) new app.places.serializers.DataStoreListSerializer<>(com.obvedex.places.entities.PlaceEntity.Companion.serializer()),
                        null, java.util.Collections.emptyList(),
                        kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()
                                .plus(kotlinx.coroutines.SupervisorKt.SupervisorJob(null))),
                        new app.places3.RecentPlacesFileProvider(contextHolder.application))));
    }

    /**
     * geocoderProvider is set to this same provider object, so both fields hand out one
     * repository.
     */
    public static places.recent.PlacesRepository placesRepository(AppComponent component) {
        return component.placesRepositoryProvider.get();
    }

    /** The geocoder the place search asks: the places repository (Places' search, and the recent places for no term). */
    public final Provider<places.recent.PlacesRepository> geocoderProvider = placesRepositoryProvider;

    /** The currencies picked last, kept in a DataStore file for the currency picker. */
    public final Provider<expenses.claims2.CurrenciesRepositoryImpl> currenciesRepositoryProvider = single(this::createCurrenciesRepository);

    /**
     * Built like the places store, once through its provider; dataStoreFile places
     * recent_currencies.pb in the datastore folder under the app's files directory.
     */
    private expenses.claims2.CurrenciesRepositoryImpl createCurrenciesRepository() {
        return new expenses.claims2.CurrenciesRepositoryImpl(
                new app.expense.files.CurrencyCacheSource((androidx.datastore.core.DataStore) androidx.datastore.core.DataStoreFactory.INSTANCE.create(
                        (androidx.datastore.core.Serializer) app.serialization4.CurrencyListSerializer.INSTANCE,
                        null, java.util.Collections.emptyList(),
                        kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()
                                .plus(kotlinx.coroutines.SupervisorKt.SupervisorJob(null))),
                        () -> androidx.datastore.DataStoreFile.dataStoreFile(contextHolder.application, "recent_currencies.pb"))));
    }

    /**
     * The single ConfigurationRepository; getAnalytics returns it too.
     */
    public ConfigurationRepository featureFlags() {
        return configurationRepositoryProvider.get();
    }

    /**
     * Each call wraps the single organisations repository in a new OrganisationLoader;
     * createBeanieClient uses one for the analytics user loader.
     */
    public static OrganisationLoader dispatcherProvider(AppComponent component) {
        return new OrganisationLoader(component.organisationsRepositoryProvider.get());
    }

    /** Hilt's fragment context fix stays on: nothing disables it. */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        // Hilt reads this set of flags; an empty set leaves its default in place.
        return java.util.Collections.emptySet();
    }

    /** The listeners told when the application has been created. */
    public ListenerHolder applicationCreationListeners() {
        // LinkedHashSet keeps insertion order, so iteration yields the lock handler, the cleanup
        // trigger, then the session listener. Each call builds new listener objects.
        Set<ApplicationCreationListener> listeners = new LinkedHashSet<>();
        listeners.add(new IdentityLockHandler(contextHolder.application, sessionManagerProvider.get()));
        // Logging out clears the recent places.
        listeners.add(new app.places3.UserDataCleanupTrigger(
                new UserSessionService(sessionManagerProvider.get()), placesRepositoryProvider.get())::invoke);
        // Receives the same instances the rest of the app uses: version store, analytics client,
        // organisations repository (through ClearOrganisations), preferences, cache manager and
        // support chat, plus a new AnalyticsTracker. Getting beanieProvider here creates the
        // analytics client, so its lifecycle callbacks are registered when injectApplication runs.
        listeners.add(new ShellSessionListener(
                new UserSessionService(sessionManagerProvider.get()),
                appVersionCheckerProvider.get(),
                beanieProvider.get(),
                new ClearOrganisations(organisationsRepositoryProvider.get()),
                preferencesStoreProvider.get(),
                cacheManagerProvider.get(),
                remoteConfigProvider.get(),
                new AnalyticsTracker(contextHolder.application)));
        return new ListenerHolder(listeners);
    }

    /**
     * Building the listeners first gets the identity, places, organisations and analytics
     * singletons, so these exist once injection finishes.
     */
    @Override
    public void injectApplication(CoreApplication application) {
        application.applicationCreationManager = applicationCreationListeners();
        application.intercomManager = remoteConfigProvider.get();
    }

    /**
     * Returns the single support chat instance, the same one stored on the application.
     */
    @Override
    public SupportChatService getSupportChat() {
        return remoteConfigProvider.get();
    }

    /**
     * Returns featureFlags(), the single ConfigurationRepository.
     */
    @Override
    public ConfigurationRepository getAnalytics() {
        return featureFlags();
    }

    /**
     * The single ZenmeDexStore, shared with the payroll Retrofit.
     */
    @Override
    public ZenmeDexStore getZenmeDex() {
        return appVersionCheckerProvider.get();
    }

    /**
     * Each call returns a new builder over this component, through which it reaches the providers
     * above.
     */
    @Override
    public ActivityComponentBuilder retainedComponentBuilder() {
        return new ActivityComponentBuilder(this);
    }
}
