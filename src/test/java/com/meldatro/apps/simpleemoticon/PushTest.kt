/*
 * Tests the push path: FireBaseMessagingService turns a data message into a notification while the
 * app is in the background, or into a local broadcast and a dialog while it is in the foreground.
 * It also stores new tokens and queues topic subscriptions. Further checks cover
 * NotificationUtils.isAppInBackground and the Parcel, JSON and clone round trips of
 * NotificationData and EmoticonData. send() builds a RemoteMessage from alternating keys and
 * values for a freshly created service, sent() orders posted notifications by title so they can be
 * destructured, and background() empties the shadow process list. prefs is the package-named
 * preferences file holding the enable flag and the token.
 */
package com.meldatro.apps.simpleemoticon

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.app.Notification.EXTRA_PICTURE
import android.app.Notification.EXTRA_TEXT
import android.app.Notification.EXTRA_TITLE
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.os.Parcel
import android.util.Log
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.afollestad.materialdialogs.R.id.md_text_message
import com.afollestad.materialdialogs.R.id.md_text_title
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.RemoteMessage
import com.meldatro.apps.simpleemoticon.data.EmoticonData
import com.meldatro.apps.simpleemoticon.data.NotificationData
import com.meldatro.apps.simpleemoticon.services.fcm.FireBaseMessagingService
import com.meldatro.apps.simpleemoticon.ui.splash.SplashActivity
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.io.File
import util.NotificationUtils

class PushTest : AppTest() {
    val app: Context = RuntimeEnvironment.getApplication()
    val manager = app.getSystemService(NotificationManager::class.java)
    val nm = shadowOf(manager)
    val am = shadowOf(app.getSystemService(ActivityManager::class.java))
    val prefs = app.getSharedPreferences(app.packageName, 0)

    fun service() = Robolectric.buildService(FireBaseMessagingService::class.java).create().get()
    fun send(vararg kv: String) = service().onMessageReceived(
        RemoteMessage.Builder("to").apply { kv.toList().chunked(2) { addData(it[0], it[1]) } }.build())
    fun sent() = nm.allNotifications.sortedBy { it.extras.getString(EXTRA_TITLE) }
    /**
     * The content intent carries the parsed NotificationData under "notification".
     */
    fun data(n: android.app.Notification) = shadowOf(n.contentIntent).savedIntent.getParcelableExtra<NotificationData>("notification")!!
    fun background() = am.setProcesses(emptyList())

    @Test
    fun backgroundMessagePostsNotification() {
        background()
        // The empty title is expected to fall back to the app name, timeStamp to become the
        // notification time, channelId to name a channel that gets created, and the unknown key x
        // to be ignored.
        send("from", "sender", "title", "", "message", "Hi", "channelId", "news", "timeStamp", "1234", "priority", "1", "x", "y")
        val n = nm.allNotifications.single()
        assertEquals("news", n.channelId)
        assertNotNull(manager.getNotificationChannel("news"))
        assertEquals("Simple Emoticon", n.extras.getString(EXTRA_TITLE))
        assertEquals("Hi", n.extras.getCharSequence(EXTRA_TEXT).toString())
        assertEquals(1234L, n.`when`)
        assertEquals(SplashActivity::class.java.name, shadowOf(n.contentIntent).savedIntent.component!!.className)
        assertEquals("sender", data(n).from)
        assertEquals(1, data(n).priority)
    }

    @Test
    fun pictureFallbackOwnDataAndDisabledPref() {
        background()
        // A real 4 by 4 PNG on disk gives the first message a photoUrl that loads.
        val f = File.createTempFile("pic", ".png")
        f.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        send("title", "a", "photoUrl", f.toURI().toString())
        // idle() runs pending main-looper work between the two messages.
        idle()
        send("title", "b", "photoUrl", "file:/missing.png")
        val (a, b) = sent()
        // Ordered by title, a carries the picture; b, whose file is missing, still posts without
        // one and, lacking a channelId, goes to GENERAL_NOTIFICATION.
        assertNotNull(a.extras.get(EXTRA_PICTURE))
        assertNull(b.extras.get(EXTRA_PICTURE))
        assertEquals("GENERAL_NOTIFICATION", b.channelId)
        assertEquals("a", data(a).title)
        // With NOTIFICATION_IS_ENABLE at 0, the third message posts nothing, so the count stays at
        // 2.
        prefs.edit().putInt("NOTIFICATION_IS_ENABLE", 0).commit()
        send("title", "c")
        assertEquals(2, sent().size)
    }

    @Test
    fun backgroundUnlessThisAppIsForeground() {
        // Robolectric's default process list counts the app as foreground.
        assertFalse(NotificationUtils.isAppInBackground(app))
        fun proc(importance: Int, pkg: String) = RunningAppProcessInfo(pkg, 1, arrayOf(pkg)).also { it.importance = importance }
        // This package being only cached while another package is in the foreground counts as
        // background.
        am.setProcesses(listOf(proc(RunningAppProcessInfo.IMPORTANCE_CACHED, app.packageName), proc(RunningAppProcessInfo.IMPORTANCE_FOREGROUND, "other")))
        assertTrue(NotificationUtils.isAppInBackground(app))
    }

    @Test
    fun foregroundMessageShowsDialogOnMainScreen() {
        // With the main screen on top, the app is in the foreground, so no notification is posted.
        startApp()
        var got: NotificationData? = null
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, i: Intent) { got = i.getParcelableExtra("notification") }
        }, IntentFilter("com.meldatro.apps.simpleemoticon.NOTIFICATION_RECEIVER"))
        // The data reaches receivers of the NOTIFICATION_RECEIVER action through
        // LocalBroadcastManager, and the main screen shows the title and message in a dialog.
        send("title", "T", "message", "M", "priority", "2")
        idle()
        assertEquals(0, got!!.priority)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("T", dialog.findViewById<TextView>(md_text_title).text.toString())
        assertEquals("M", dialog.findViewById<TextView>(md_text_message).text.toString())
        assertTrue(sent().isEmpty())
    }

    @Test
    fun noDataOrBadDataPostsNothing() {
        background()
        send()
        // An empty message, and one whose priority is not a number, both post nothing; the parse
        // failure is logged at error level.
        send("title", "t", "priority", "high")
        assertTrue(sent().isEmpty())
        assertTrue(ShadowLog.getLogs().any { it.type == Log.ERROR && it.msg.startsWith("notification data json parsing") })
    }

    @Test
    fun newTokenIsStoredAndSubscribesTopics() {
        // FirebaseApp is process-wide: it keeps the first test's context, whose file holds the topics queue.
        val firebase = FirebaseApp.getInstance().applicationContext
        fun queue() = firebase.getSharedPreferences("com.google.android.gms.appid", Context.MODE_MULTI_PROCESS).getString("topic_operation_queue", "")
        // The queue may hold entries from earlier tests, so the expected value is its current text
        // plus the notice and notice_android entries.
        val want = queue() + "S!notice,S!notice_android,"
        service().onNewToken("tok")
        // Idles the main looper up to 100 times, stopping once the queue matches.
        repeat(100) { if (queue() != want) idle() }
        assertEquals("tok", prefs.getString("PUSH_TOKEN", null))
        assertEquals(want, queue())
    }

    @Test
    fun dataSurvivesParcelJsonAndClone() {
        // Positional arguments; each round trip is checked by comparing toString output.
        val n = NotificationData("t", "m", "f", 2, "p", 9, "c")
        val e = EmoticonData("a", 1)
        val p = Parcel.obtain()
        p.writeParcelable(n, 0)
        p.writeParcelable(e, 0)
        // Rewinds so both objects are read back in the order written.
        p.setDataPosition(0)
        assertEquals(n.toString(), p.readParcelable<NotificationData>(javaClass.classLoader).toString())
        assertEquals(e.toString(), p.readParcelable<EmoticonData>(javaClass.classLoader).toString())
        val json = ObjectMapper()
        // Jackson reads text and ignores the unknown field x; writing leaves out null fields, so
        // no text or title key appears.
        assertEquals("b", json.readValue("""{"text":"b","x":1}""", EmoticonData::class.java).text)
        assertFalse("text" in json.writeValueAsString(EmoticonData(null)))
        assertFalse("title" in json.writeValueAsString(NotificationData(null)))
        // clone() must reproduce every field that toString shows.
        assertEquals(n.toString(), n.clone().toString())
        assertEquals(e.toString(), e.clone().toString())
    }
}
