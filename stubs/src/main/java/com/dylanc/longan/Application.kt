// Stand-in for Longan's application and activity-stack helpers (com.dylanc.longan).
package com.dylanc.longan

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper

private var current: Application? = null
private val activities = mutableListOf<Activity>()

@SuppressLint("PrivateApi", "DiscouragedPrivateApi")
private val currentApplication = Class.forName("android.app.ActivityThread").getMethod("currentApplication")

/**
 * The running application, asked of the framework; a new one (as Robolectric makes for each test)
 * starts the activity stack and the application view models afresh.
 */
val application: Application
    get() = (currentApplication.invoke(null) as Application).also { if (it !== current) init(it) }

/** Live activities, the one most recently created or resumed last. */
val activityList: List<Activity> get() = activities.also { application }

val topActivity: Activity get() = activityList.lastOrNull() ?: error("No activity is running")

val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

fun finishAllActivities() {
    activityList.asReversed().toList().forEach { it.finish() }
}

private fun init(app: Application) {
    current = app
    activities.clear()
    applicationViewModelStore.clear()
    app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            activities.add(activity)
        }

        override fun onActivityResumed(activity: Activity) {
            activities.remove(activity)
            activities.add(activity)
        }

        override fun onActivityDestroyed(activity: Activity) {
            activities.remove(activity)
        }

        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    })
}

/**
 * Declared in the manifest, Android makes it before Application.onCreate, so the activity stack
 * is followed from the start. Robolectric makes no providers: there the stack is followed from
 * the first use of this file's members.
 */
class InitProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        application
        return true
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?) = null
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
}
