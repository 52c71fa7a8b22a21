/*
 * Closed set of SDK events: card updates, received responses, new conversations, soft reset,
 * timestamped foreground/background changes and activity lifecycle signals carrying the Activity.
 */
package io.intercom.android.sdk.m5.data

import android.app.Activity

import io.intercom.android.sdk.models.BaseResponse
import io.intercom.android.sdk.models.Conversation

/**
 * Sealed, so a when over these events can be exhaustive without an else branch.
 */
sealed class IntercomEvent {

    object CardUpdated : IntercomEvent()

    data class BaseResponseReceived(val baseResponse: BaseResponse) : IntercomEvent()

    data class NewConversation(val conversation: Conversation) : IntercomEvent()

    object SoftReset : IntercomEvent()

    data class AppEnteredForeground(val timestamp: Long) : IntercomEvent()

    data class AppEnteredBackground(val timestamp: Long) : IntercomEvent()

    data class ActivityPaused(val activity: Activity) : IntercomEvent()

    data class ActivityStopped(val activity: Activity) : IntercomEvent()

    data class ActivityReadyForViewAttachment(val activity: Activity) : IntercomEvent()
}
