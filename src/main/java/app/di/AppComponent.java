package app.di;

import androidx.camera.core.impl.e0_2;

import app.startup2.ApplicationCreationListener;
import app.startup2.ListenerHolder;
import app.support.intercom.IntercomSupportChatService;
import app.support.intercom.SupportChatService;

import com.obvedex.payday.CoreApplication;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The application-wide component, written by hand: it holds the modules BaseApplication builds it
 * with and creates each application-scoped object once.
 */
public final class AppComponent implements ApplicationInjector {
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

    private SupportChatService supportChat;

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
    }

    /** The support chat, one per application. */
    public synchronized SupportChatService supportChat() {
        if (supportChat == null) {
            supportChat = new IntercomSupportChatService(contextHolder.application);
        }
        return supportChat;
    }

    /** The listeners told when the application has been created. */
    public ListenerHolder applicationCreationListeners() {
        Set<ApplicationCreationListener> listeners = new LinkedHashSet<>();
        return new ListenerHolder(listeners);
    }

    @Override
    public void injectApplication(CoreApplication application) {
        application.applicationCreationManager = applicationCreationListeners();
        application.intercomManager = supportChat();
    }
}
