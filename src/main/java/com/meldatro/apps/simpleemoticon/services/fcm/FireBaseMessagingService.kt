/*
 * Receives Firebase Cloud Messaging pushes and token refreshes. onMessageReceived serializes the
 * message's data map to JSON, reads it back as NotificationData, stamps the sender and hands the
 * result to handleNotification. That method broadcasts the model locally when the app is in the
 * foreground. Otherwise, unless the user preference turns alerts off, it attaches the model to an
 * Intent for SplashActivity and shows a plain or image notification, and both show methods depend
 * on that extra being present. A token refresh stores the token and subscribes to two topics.
 */
package com.meldatro.apps.simpleemoticon.services.fcm

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.meldatro.apps.simpleemoticon.R
import com.meldatro.apps.simpleemoticon.data.NotificationData
import com.meldatro.apps.simpleemoticon.ui.splash.SplashActivity
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import common.utils.Utils
import util.CommonUtils
import util.NotificationUtils
import timber.log.Timber

class FireBaseMessagingService : FirebaseMessagingService() {

    var notificationHelper: NotificationUtils? = null

    /**
     * Notification(미니바 알림) 을 띄운다
     * @param context
     * @param title
     * @param message
     * @param timeStamp
     * @param intent
     */
    fun showNotification(context: Context, title: String?, message: String?, timeStamp: String, intent: Intent) {
        notificationHelper = NotificationUtils(context)

        // The model is taken back out of the Intent rather than passed in, so the caller must
        // first have put a NotificationData under the notification key, as handleNotification
        // does.
        val notificationData = intent.getParcelableExtra<NotificationData>("notification") as NotificationData

        // Opening the notification starts SplashActivity in a new task and clears any existing
        // task of the app.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        notificationHelper!!.showNotificationMessage(title, message, timeStamp, intent, notificationData.priority, notificationData)
    }

    fun showImageNotification(context: Context, title: String?, message: String?, timeStamp: String, intent: Intent, imageUrl: String?) {
        notificationHelper = NotificationUtils(context)

        val notificationData = intent.getParcelableExtra<NotificationData>("notification") as NotificationData

        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        notificationHelper!!.showImageNotificationMessage(title,
            message,
            timeStamp,
            intent,
            notificationData.priority,
            notificationData,
            imageUrl)
    }

    /**
     * fcm 에서 수신된 메시지 처리 로직
     * @param remoteMessage
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val from = remoteMessage.from

        Timber.d("From: $from")

        if(CommonUtils.isEmpty(remoteMessage)) {
            Timber.d("remoteMessage == null")
            return
        }

        val data = remoteMessage.data
        // Pushes without a data map are ignored entirely; any parsing failure below is logged and
        // the message is dropped.
        if(data.size > 0) {
            try {
                val mapper = ObjectMapper()
                // The map is written to a JSON string and read back so that Jackson can map its
                // string values onto typed fields, for example a priority value of "2" onto the
                // Int priority.
                mapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES, true)

                //get notification data in form of hashmap(JSONObject)
                val notificationData = mapper.writeValueAsString(data)

                Timber.d("Message Data $notificationData")

                //convert hashmap JSONObject into NotificationModel
                val notificationModel: NotificationData? = mapper.readValue(notificationData, NotificationData::class.java)

                notificationModel?.let {
                    // The sender is set after parsing, replacing anything the data map supplied
                    // under the same key.
                    it.from = from
                    //handle notification
                    handleNotification(remoteMessage, it)
                }
            } catch (e: Exception) {
                //Log exception
                Timber.e(e, "notification data json parsing")
            }
        }
    }

    /**
     * FCM 메시지 수신 토큰이 갱신되면 저장하고 공지 토픽을 구독한다.
     */
    override fun onNewToken(token: String) {
        Timber.d("Refreshed token")

        saveFcmToken(token)
        sendRegistrationToServer(token)

        FirebaseMessaging.getInstance().subscribeToTopic("notice")
        FirebaseMessaging.getInstance().subscribeToTopic("notice_android")
    }

    /**
     * 수신한 fcm 를 핸들링한다.
     * App 이 Foreground에 있는경우 브로드캐스트로 전달하고
     * App 이 Background에 있는경우 Notification(미니바 알림) 을 보여준다.
     * @param remoteMessage
     * @param notificationModel
     */
    fun handleNotification(remoteMessage: RemoteMessage, notificationModel: NotificationData) {
        // A missing or empty title falls back to the app name string resource.
        val title = if(CommonUtils.isEmpty(notificationModel.title) == true) {
            applicationContext.getString(R.string.app_name)
        } else {
            Timber.d("타이틀 : ${notificationModel.title}")

            notificationModel.title
        }

        val intent: Intent
        intent = Intent(applicationContext, SplashActivity::class.java)

        if (NotificationUtils.isAppInBackground(applicationContext) == false) {
            Timber.d("app is in foreground")

            // In the foreground no system notification is built; priority is reset to 0 before the
            // model is broadcast to whichever screen is listening.
            notificationModel.priority = 0
            broadcastNotification(notificationModel)
            return;
        }

        //app in background
        Timber.d("app is in background")
        // The preference defaults to 1, so alerts show unless the value has been stored as 0.
        if (Utils.getPrefInt(applicationContext, "NOTIFICATION_IS_ENABLE", 1) == 0) {
            Timber.d("설정에 알림 설정에 따라 알람 유무 : " + Utils.getPrefInt(applicationContext, "NOTIFICATION_IS_ENABLE", 1))
            return
        }

        intent.putExtra("notification", notificationModel as Parcelable)

        // An empty or null photoUrl selects the text-only notification; any other value is passed
        // on as the image URL.
        if (TextUtils.isEmpty(notificationModel.photoUrl)) {
            showNotification(applicationContext, title, notificationModel.message, notificationModel.timeStamp.toString(), intent)
        } else {
            showImageNotification(applicationContext, title, notificationModel.message, notificationModel.timeStamp.toString(), intent, notificationModel.photoUrl)
        }

        Timber.d("\n[FCM JSON DATA START]\n$notificationModel\n[FCM JSON DATA END]\n")
    }

    /**
     * 수신한 PUSH 메시지 정보를 LocalBroadcast 발송한다.
     * @param notificationData
     */
    fun broadcastNotification(notificationData: NotificationData) {
        // Receivers must register with LocalBroadcastManager for this action and read the
        // NotificationData under the notification key.
        val broadcastIntent = Intent("com.meldatro.apps.simpleemoticon.NOTIFICATION_RECEIVER")
        broadcastIntent.putExtra("notification", notificationData as Parcelable)

        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent)
    }

    /**
     * FCM 메시지 수신 토큰을 저장한다.
     * @param token
     */
    fun saveFcmToken(token: String) {
        // Stored under the PUSH_TOKEN preference key, overwriting the previous token.
        Utils.setPref(applicationContext, "PUSH_TOKEN", token)
    }

    /**
     * FCM 메시지 수신 토큰 전송 시점을 로그로 남긴다.
     * @param token The new token.
     */
    fun sendRegistrationToServer(token: String) {
        Timber.d("sendRegistrationToServer")
    }
}
