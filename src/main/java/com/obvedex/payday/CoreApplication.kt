/*
 * Sets up the app process at launch: New Relic monitoring and crash logging, a startup timer, a
 * native library, then the base class, startup listeners, feature flags, support chat and activity
 * tracking. The injected fields are read only after super.onCreate().
 */
package com.obvedex.payday

import app.di.ActivityLifecycleWatcher
import app.di.BaseApplication
import app.featureflags.FeatureManager
import app.metrics.NewRelicTtiReporter
import app.remoteconfig.RemoteConfigFeatures
import app.startup2.ListenerHolder
import app.support.intercom.SupportChatService
import com.newrelic.agent.android.NewRelic
import com.newrelic.agent.android.stats.TicToc
import dev.enro.core.controller.NavigationApplication
import dev.enro.core.controller.NavigationController
import dev.enro.core.controller.navigationController
import errorreporting.CrashReportingTree
import feature.flags.FeatureFlags
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import navigation.NavigationPlugin
import timber.log.Timber

class CoreApplication : BaseApplication(), NavigationApplication {

  @Inject
  lateinit var applicationCreationManager: ListenerHolder

  @Inject
  lateinit var intercomManager: SupportChatService

  /**
   * Built when the application object is constructed, before onCreate runs.
   */
  override val navigationController: NavigationController = navigationController {
    plugin(NavigationPlugin())
  }

  override fun onCreate() {
    NewRelic.withApplicationToken(getString(R.string.new_relic_app_secret)).start(this)

    // The crash-reporting tree is planted only when the New Relic agent reports it has started.
    if (NewRelic.isStarted()) {
      Timber.plant(CrashReportingTree())
    }

    // Start Tic-Toc for App TTI
    val timers = NewRelicTtiReporter.timers
    if (NewRelic.isStarted()) {
      // getOrPut reuses an existing "app_tti" timer rather than replacing it, then starts it.
      timers.getOrPut("app_tti") { TicToc() }.tic()
    }

    System.loadLibrary("opencv_java4")
    super.onCreate()

    // Each registered listener is called in order, after super.onCreate().
    applicationCreationManager.applicationCreationListeners.forEach {
      it.onApplicationCreated()
    }

    val featureFlagProvider = RemoteConfigFeatures(this)
    // The provider is set before the flags are registered with FeatureManager.
    FeatureManager.provider = featureFlagProvider
    FeatureManager.features.addAll(FeatureFlags.allFlags)

    intercomManager.initialize(getString(R.string.intercom_app_id), getString(R.string.intercom_api_key))

    registerActivityLifecycleCallbacks(ActivityLifecycleWatcher(AtomicInteger(0)))
  }
}
