/*
 * Binds one result callback to a navigation handle's lifecycle. register adds the channel to the
 * controller's ResultStore and delivers any pending result, sendResult opens a destination tagged
 * with the channel id, and deliverResult type-checks the result and runs the callback. After
 * destroy, which runs on ON_DESTROY, the config is null and every method is a no-op.
 */
package dev.zalvator.core.result.internal

import android.os.Looper
import androidx.annotation.Keep
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import dev.zalvator.core.BackPressHandler
import dev.zalvator.core.EnroException
import dev.zalvator.core.NavigationInstruction
import dev.zalvator.core.NavigationKey
import dev.zalvator.core.result.ResultChannel
import dev.zalvator.core.result.ResultStore
import navigation.NavigationDirection

/**
 * Reads back the channel id that sendResult copies into an open instruction; null when none is
 * set.
 */
@Keep
private fun getResultId(navigationInstruction: NavigationInstruction.Open): ResultChannelId? {
    return navigationInstruction.internal.resultChannelId
}

internal class ResultChannelImpl<Result : Any, Key : NavigationKey.WithResult<Result>> internal constructor(
    navigationHandle: BackPressHandler,
    resultClass: Class<Result>,
    callback: (Result) -> Unit,
    additionalResultId: String,
) : ResultChannel {
    /**
     * A callback class Screen$1 with extra id "tag" gives resultId "Screen$1@tag", so ids on one
     * handle collide only when both parts match.
     */
    private val channelId = ResultChannelId(
        ownerId = navigationHandle.id,
        resultId = callback::class.java.name + "@" + additionalResultId
    )

    private var channelConfig: ResultChannelConfig<Result>? =
        ResultChannelConfig(
            navigationHandle,
            resultClass,
            callback
        )

    override fun sendResult(result: NavigationKey.WithResult<Result>) {
        val config = channelConfig ?: return
        val instruction = NavigationInstruction.Open.OpenInternal(
            navigationDirection = NavigationDirection.FORWARD,
            navigationKey = result,
            emptyList()
        ).internal
            .copy(resultChannelId = channelId)
        config.navigationHandle.executeInstruction(instruction)
    }

    fun register() {
        val config = channelConfig ?: return
        val navigationHandle = config.navigationHandle
        if (navigationHandle.lifecycle.currentState == Lifecycle.State.DESTROYED) return
        ResultStore.forOwner(navigationHandle.controller)
            .apply {
                // A repeat register for the same id replaces the entry; a result stored before
                // registering is taken from the store and delivered now.
                results[channelId] = this@ResultChannelImpl
                takePending(channelId)?.also {
                    deliverResult(it.result)
                }
            }
    }

    fun deliverResult(result: Any) {
        val config = channelConfig ?: return
        // This checks the runtime class, so subclasses of resultClass pass and anything else
        // throws before the callback runs.
        if (!config.resultClass.isAssignableFrom(result::class.java)) throw EnroException.ReceivedIncorrectlyTypedResult()
        val callDeliverResult: () -> Unit = {
            @Suppress("UNCHECKED_CAST")
            config.callback.invoke(result as Result)
        }

        val isHandlingResultOnMainThread = try {
            Looper.getMainLooper() == Looper.myLooper()
        } catch (e: Throwable) {
            // A failing Looper lookup counts as not being on the main thread
            false
        }
        // Otherwise the callback waits in the host's lifecycleScope until CREATED, and is dropped
        // if that scope is cancelled first.
        val hostHandlesResultsImmediately =
            isHandlingResultOnMainThread && config.navigationHandle.lifecycle.currentState
                .isAtLeast(Lifecycle.State.CREATED)
        if (hostHandlesResultsImmediately) {
            callDeliverResult()
            return
        }
        config.navigationHandle.lifecycleScope.launchWhenCreated {
            callDeliverResult()
        }
    }

    fun destroy() {
        val config = channelConfig ?: return
        // unregister reads channelConfig, so it must run before the field is cleared below.
        unregister()
        config
            .navigationHandle
            .lifecycle
            .removeObserver(lifecycleObserver)

        channelConfig = null
    }

    fun unregister() {
        val config = channelConfig ?: return
        ResultStore.forOwner(config.navigationHandle.controller)
            .results.remove(channelId)
    }

    /**
     * Declared above init so it is already assigned when init adds it; placed below init it would
     * still be null.
     */
    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) destroy()
    }

    init {
        navigationHandle.lifecycle.addObserver(lifecycleObserver)
    }
}
