/*
 * Before any activity is created, plants Timber's debug tree, registers ActivityHolder so it sees
 * the first resume, and initializes Firebase.
 */
package com.meldatro.apps.simpleemoticon

import android.app.Application
import app.emoticon.holder.ActivityHolder
import com.google.firebase.FirebaseApp
import timber.log.Timber

class SimpleEmoticonApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        Timber.plant(Timber.DebugTree())
        registerActivityLifecycleCallbacks(ActivityHolder)
        FirebaseApp.initializeApp(this)
    }
}
