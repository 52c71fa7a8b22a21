/*
 * Shows incoming push messages as system notifications, and registers refreshed push tokens only
 * while a user is signed in. onCreate creates the "default_channel" channel on API 26 and above,
 * and showNotification posts into that channel. onMessageReceived picks a value from the message
 * data by position and hands it to showNotification, logging any failure along with the raw
 * payload. onNewToken blocks its thread while it checks the identity service and registers the
 * token through the injected registrar. Both injected fields are lateinit, so they must be set
 * before onNewToken runs.
 */
package com.obvedex.notifications.domain

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.RemoteMessage
import com.obvedex.payday.R
import identity.IdentityService
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import errorreporting.AppSection
import errorreporting.ErrorLogger.recordErrorWithMessage
import messaging.BaseMessagingService
import app.notifications.NotificationRegistrar

class XeroFirebaseMessagingService : BaseMessagingService() {
    @Inject
    lateinit var repository: NotificationRegistrar

    @Inject
    lateinit var identityRepository: IdentityService

    override fun onMessageReceived(message: RemoteMessage) {
        try
        {
            // Values are taken by position in the data map, so a payload with fewer than three
            // entries throws IndexOutOfBoundsException, which the catch below logs.
            val values = message.data.values.toList()
            val title = values[0]
            val body = values[2]
            showNotification(body)
        } catch (ex: Throwable) {
            // rawData can be null, and then the logged message reads null.
            val payload = message.rawData?.let { String(it, Charsets.UTF_8) }
            recordErrorWithMessage(ex, AppSection.Shell, "Unexpected notification payload: $payload")
        }
    }

    override fun onCreate() {
        super.onCreate()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelName: CharSequence = getString(R.string.x4e_notification_default_channel_name)
            val description = getString(R.string.x4e_notification_default_channel_desc)
            // This id must equal channelId in showNotification, because on API 26 and above a
            // notification posted to a channel that does not exist is not shown.
            val notificationChannel = NotificationChannel("default_channel", channelName, NotificationManager.IMPORTANCE_DEFAULT)
            notificationChannel.description = description
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    override fun onNewToken(value: String) {
        try {
            runBlocking {
                // With no user data the token is not registered at all, and nothing is logged.
                if (identityRepository.userData == null) return@runBlocking
                repository.register(value)
            }
        } catch (ex: Exception) {
            // Registration failures are reported.
            recordErrorWithMessage(ex, AppSection.Shell, "Push token registration failed")
        }
    }

    fun showNotification(messageBody: String) {
        val intent = Intent("com.obvedex.payday.action.OPEN_APP")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // Truncating millis to Int usually gives each notification a new id, so later
        // notifications do not replace earlier ones. The result can be negative.
        val requestID = System.currentTimeMillis().toInt()
        var flags: Int = 0
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            // Android S+ requires an explicit mutability flag.
            flags = flags or PendingIntent.FLAG_IMMUTABLE
        }
        val pendingIntent = PendingIntent.getActivity(
            this, 0 /* Request code */, intent,
            flags
        )
        val channelId = "default_channel"
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_push_notification)
            .setContentTitle(getString(R.string.x4e_notification_default_title))
            .setContentText(messageBody)
            .setColor(ContextCompat.getColor(applicationContext, R.color.blueNormal))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
        // NotificationManagerCompat is used, so the same call also works below API 26, where
        // channels are ignored.
        val notificationManager = NotificationManagerCompat.from(this)
        notificationManager.notify(requestID, notificationBuilder.build())
    }

    companion object
}
