/*
 * Holds a helper that deletes the new-chats notification channel, identified by its fixed channel
 * ID, through the given NotificationManager.
 */
package io.intercom.android.sdk.push;

import android.app.NotificationManager;

public final class NewChatNotifications {
    public static void createChannels() {
    }

    public static void deleteNewChatsChannel(NotificationManager notificationManager) {
        notificationManager.deleteNotificationChannel("intercom_new_chats_channel");
    }
}
