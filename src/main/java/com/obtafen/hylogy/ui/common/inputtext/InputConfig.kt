package com.obtafen.hylogy.ui.common.inputtext

/**
 * Every field goes into an intent Bundle, so listener must be a type bundleOf accepts.
 */
class InputConfig(
    val title: String,
    val name: String,
    val hint: String?,
    val value: String? = null,
    val listener: OnFilterValueListener? = null
) {
}
