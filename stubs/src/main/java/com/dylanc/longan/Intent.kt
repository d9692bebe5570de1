// Stand-in for Longan's intentExtras delegate (com.dylanc.longan).
package com.dylanc.longan

import android.app.Activity

/** The activity's intent extra under name, read on first use; default when absent or of another type. */
inline fun <reified T> Activity.intentExtras(name: String, default: T): Lazy<T> = lazy {
    intent.extras?.get(name) as? T ?: default
}
