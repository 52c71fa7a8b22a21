/*
 * Static helpers that delete the chat-replies notification channel by its fixed ID and create an
 * AudioFocusRequest.Builder for a given focus-gain type.
 */
package io.intercom.android.sdk.push;

import android.app.NotificationManager;
import android.media.AudioFocusRequest;

public final class ChatReplyNotifications {
    public static void deleteRepliesChannel(NotificationManager notificationManager) {
        notificationManager.deleteNotificationChannel("intercom_chat_replies_channel");
    }

    /**
     * The platform builder rejects values that are not valid AudioManager focus-gain constants.
     */
    public static AudioFocusRequest.Builder builderForFocusGain(int focusGain) {
        return new AudioFocusRequest.Builder(focusGain);
    }
}
