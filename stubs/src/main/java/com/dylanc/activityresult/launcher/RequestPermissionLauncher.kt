// Stand-in for ActivityResultLauncher's RequestPermissionLauncher (com.dylanc.activityresult.launcher).
package com.dylanc.activityresult.launcher

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts

/** Asks for one permission; the callback gets whether it is granted. */
class RequestPermissionLauncher(caller: ActivityResultCaller) :
    BaseActivityResultLauncher<String, Boolean>(caller, ActivityResultContracts.RequestPermission())
