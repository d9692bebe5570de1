/*
 * Holds the about screen's text: the installed package's version name prefixed with "v", and the
 * website host without a scheme.
 */
package com.obtafen.hylogy.ui.account.about

import android.content.pm.PackageManager
import androidx.lifecycle.ViewModel
import com.dylanc.longan.application

class AboutViewModel : ViewModel() {
    val version = "v" + application.packageManager.getPackageInfo(application.packageName, PackageManager.GET_ACTIVITIES).versionName
    val officialWebsite = "www.company.example"
}
