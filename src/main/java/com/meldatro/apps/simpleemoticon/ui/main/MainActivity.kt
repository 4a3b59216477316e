/*
 * Sets the main layout and adds MainFragment on a fresh start. It listens for in-process
 * broadcasts with the notification action only between onStart and onStop, so push dialogs appear
 * only while the screen is visible. Each broadcast that carries a NotificationData under the
 * notification key opens a dialog with its title, its message and an OK button.
 */
package com.meldatro.apps.simpleemoticon.ui.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.afollestad.materialdialogs.MaterialDialog
import com.meldatro.apps.simpleemoticon.R
import com.meldatro.apps.simpleemoticon.data.NotificationData
import databinding.ActivityMainBinding

/** The main screen: hosts MainFragment and shows the push messages that arrive while it is open. */
class MainActivity : AppCompatActivity() {
    private val notificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            @Suppress("DEPRECATION")
            val notification = intent.getParcelableExtra<NotificationData>("notification") ?: return
            MaterialDialog(this@MainActivity).show {
                title(text = notification.title)
                message(text = notification.message)
                positiveButton(android.R.string.ok)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ActivityMainBinding>(this, R.layout.activity_main)
        // After recreation the fragment manager restores MainFragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.container, MainFragment()).commit()
        }
    }

    override fun onStart() {
        super.onStart()
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(notificationReceiver, IntentFilter("com.meldatro.apps.simpleemoticon.NOTIFICATION_RECEIVER"))
    }

    override fun onStop() {
        // Pairs with the registration in onStart, so the receiver is not left registered after the
        // screen stops.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver)
        super.onStop()
    }
}
