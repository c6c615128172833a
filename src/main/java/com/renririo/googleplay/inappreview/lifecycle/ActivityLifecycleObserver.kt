package com.renririo.googleplay.inappreview.lifecycle

import android.app.Activity
import android.app.Application
import com.renririo.googleplayinappreview.listeners.LifecycleListener

/**
 * Hands each activity of the application that is destroyed to [onActivityDestroyed].
 */
internal class ActivityLifecycleObserver(application: Application) {
    var onActivityDestroyed: ((Activity) -> Unit)? = null

    init {
        LifecycleListener(application).setOnActivityDestroyedEvent { onActivityDestroyed?.invoke(it) }
    }
}
