/*
 * Holds the saved-state-backed RequestAuthCodeState for a browser-based login and reacts to each
 * new pendingResult. From a successful result Intent it stores the answering browser's package in
 * private SharedPreferences. It also turns the code and user_id query parameters into a navigation
 * update plus a logged IdentityEvent. getCustomTabsPackage reads that stored package back on a
 * later login, and refresh resets navigation to Cancelled.
 */
package com.obvedex.identity.ui.internal

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.lifecycle.SavedStateHandle
import app.async.AsyncState
import app.async.isSuccess
import com.obvedex.identity.ui.internal.RequestAuthCodeContract.RequestAuthCodeResult
import identity.AuthResult
import identity.IdentityConfig
import identity.IdentityEvent
import identity.IdentityProvider
import identity.IdentityStateViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import androidx.lifecycle.viewModelScope
import logging.Logger
import app.lock.state.ClearNavigationUpdate2
import app.lock.state.RequestAuthCodeState
import store.SavedStateProvider
import store.StateFlowFactory
import store.StateHolder

internal class RequestAuthCodeViewModel(
	savedStateHandle: SavedStateHandle,
	private val identityConfig: IdentityConfig,
) : IdentityStateViewModel<RequestAuthCodeState>() {

	internal val sharedPrefsKey: String = "com.obvedex.identity.core.android.IdentityLoginActivity.SharedPrefsKey"
	private val loginActivityName: String = "com.obvedex.identity.core.android.IdentityLoginActivity"
	internal val fallbackPackage: String = ""
	private val chromePackage: String = "com.android.chrome"

	/**
	 * Opened lazily on first use, so no file access happens until a result arrives or
	 * getCustomTabsPackage is called.
	 */
	internal val preferences by lazy {
		identityConfig.application.getSharedPreferences(
			loginActivityName,
			Context.MODE_PRIVATE,
		)
	}

	override val stateHolder = StateFlowFactory.create(
		this,
		RequestAuthCodeState(),
		SavedStateProvider.from(
			this,
			savedStateHandle,
		),
	)

	override val state: StateHolder<RequestAuthCodeState>
		get() = stateHolder

	init {
		// distinctUntilChanged stops an identical pendingResult that is emitted again from being
		// handled and logged twice; states other than success and error cause no update.
		stateFlow.map { it.pendingResult }.distinctUntilChanged().onEach { result: AsyncState<Intent> ->
			if (result.isSuccess()) {
				val intent: Intent? = (result as AsyncState.Success<Intent>).value
				// Remember which browser answered so it can be preferred next time
				val packageName = intent
					?.getStringExtra("com.android.browser.application_id")
				// A missing browser id is stored as fallbackPackage, which getCustomTabsPackage
				// later treats as no preferred browser.
				preferences.edit()
					.putString(sharedPrefsKey, packageName ?: fallbackPackage)
					.apply()

				Logger.log("Received result from Custom Tabs (${packageName ?: "Unknown"})")

				// A missing Intent, data Uri or code parameter each yield Error with a
				// NullPointerException, while user_id may be null. For example, a Uri whose query
				// holds code=abc and no user_id gives Success("abc", null).
				val tabResult = intent?.data?.let { uri ->
					uri.getQueryParameter("code")?.let { code ->
						RequestAuthCodeResult.Success(
							authCode = code,
							userId = uri.getQueryParameter("user_id"),
						)
					}
				} ?: RequestAuthCodeResult.Error(throwable = NullPointerException())

				when (tabResult) {
					is RequestAuthCodeResult.Cancelled -> {
						updateState(ClearNavigationUpdate2)

						IdentityProvider.requireIdentity().sessionStore.log(
							IdentityEvent.Reset(),
						)
					}

					is RequestAuthCodeResult.Error -> {
						updateState {
							copy(
								navigationState = AuthResult.CloseWithError(tabResult.throwable),
							)
						}

						IdentityProvider.requireIdentity().sessionStore.log(
							IdentityEvent.BrowserLoginError(
								packageName ?: "Unknown",
							),
						)
					}

					is RequestAuthCodeResult.Success -> {
						updateState(
							EnvironmentStateUpdate(tabResult),
						)

						IdentityProvider.requireIdentity().sessionStore.log(
							IdentityEvent.BrowserLoginSucceeded(
								packageName ?: "Unknown",
							),
						)
					}
				}
			}

			// A failed result closes navigation with its exception, but unlike the branches above
			// it logs no IdentityEvent.
			if (result is AsyncState.Error) {
				updateState {
					copy(
						navigationState = AuthResult.CloseWithError(result.exception),
					)
				}
			}
		}.launchIn(viewModelScope)
	}

	override fun refresh() {
		updateState(ClearStateUpdate)
	}

	// The last browser used for Custom Tabs, or null if none is known or it is no longer enabled
	internal fun getCustomTabsPackage(): String? {
		// With nothing saved yet, Chrome is the default guess.
		val packageName: String = preferences.getString(sharedPrefsKey, chromePackage)
			?: chromePackage
		if (packageName == fallbackPackage) return null

		// getApplicationEnabledSetting throws for a package that is not installed; runCatching
		// turns that into null, so takeIf then returns null.
		val state = runCatching {
			identityConfig.application.packageManager.getApplicationEnabledSetting(packageName)
		}.getOrNull()

		return packageName.takeIf {
			state == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT ||
				state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
		}
	}
}
