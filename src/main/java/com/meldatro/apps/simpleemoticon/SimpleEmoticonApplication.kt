package com.meldatro.apps.simpleemoticon

import android.app.Application
import app.emoticon.holder.ActivityHolder
import com.google.firebase.FirebaseApp

class SimpleEmoticonApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(ActivityHolder)
        FirebaseApp.initializeApp(this)
    }
}
