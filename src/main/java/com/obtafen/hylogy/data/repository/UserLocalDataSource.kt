package com.obtafen.hylogy.data.repository

import com.obtafen.platformapi.bean.UserInfo
import com.obtafen.platformapi.user.UserManager

class UserLocalDataSource {

    /**
     * Fetched from UserManager on every call, never cached here; null when signed out.
     */
    fun getUser(): UserInfo? = UserManager.getInstance().user

    val isLogin get() = UserManager.getInstance().isLogin

}
