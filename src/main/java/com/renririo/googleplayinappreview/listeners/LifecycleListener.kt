package com.renririo.googleplayinappreview.listeners

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Registers for the application's activity lifecycle callbacks and hands each destroyed activity
 * to the event set with [setOnActivityDestroyedEvent]. The callbacks stay a private object, so
 * that inside `apply` on this class, callers' own onActivityDestroyed is the one that is called.
 */
class LifecycleListener(application: Application) {
    private var onActivityDestroyedEvent: ((Activity) -> Unit)? = null

    init {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityDestroyed(activity: Activity) {
                onActivityDestroyedEvent?.invoke(activity)
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    fun setOnActivityDestroyedEvent(event: (Activity) -> Unit) {
        onActivityDestroyedEvent = event
    }
}
