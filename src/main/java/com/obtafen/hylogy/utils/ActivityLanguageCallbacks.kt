/*
 * Re-applies the language from LanguageManager to each activity when it is created and again each
 * time it resumes. It then refreshes the application's resources with their current configuration
 * and display metrics. Doing this on resume as well means an activity returning to the foreground
 * picks up a language chosen on another screen. The other lifecycle callbacks are left empty.
 */
package com.obtafen.hylogy.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.dylanc.longan.application

class ActivityLanguageCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activity.setLanguage(LanguageManager.getLanguage())
        application.resources.updateConfiguration(
            application.resources.configuration,
            application.resources.displayMetrics
        )
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        activity.setLanguage(LanguageManager.getLanguage())
        application.resources.updateConfiguration(
            application.resources.configuration,
            application.resources.displayMetrics
        )
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
