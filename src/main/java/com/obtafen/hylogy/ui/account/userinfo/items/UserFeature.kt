/*
 * Row data holding a string-resource label, a mutable text value and a change flag.
 */
package com.obtafen.hylogy.ui.account.userinfo.items

import androidx.annotation.StringRes

data class UserFeature(@StringRes val key: Int, var value: String, var isChanged: Boolean = false)
