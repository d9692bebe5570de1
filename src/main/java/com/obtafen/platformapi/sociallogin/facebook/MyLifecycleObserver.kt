/*
 * Registers a GetContent launcher with the given registry when the observed owner is created, and
 * selectImage opens it for image MIME types. The observer must be added to a lifecycle before
 * selectImage is called.
 */
package com.obtafen.platformapi.sociallogin.facebook

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class MyLifecycleObserver(private val registry : ActivityResultRegistry)
    : DefaultLifecycleObserver {
    lateinit var getContent:ActivityResultLauncher<String>
    override fun onCreate(owner: LifecycleOwner) {
        getContent = registry.register("key", owner, ActivityResultContracts.GetContent()) { uri ->
            // Handle the returned Uri
        }
    }
    fun selectImage() {
        // Throws UninitializedPropertyAccessException if onCreate has not yet assigned getContent.
        getContent.launch("image/*")
    }
}
