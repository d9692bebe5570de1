package com.obtafen.hylogy.data.repository

import com.obtafen.platformapi.bean.UserInfo
import com.obtafen.platformapi.user.UserManager

class UserLocalDataSource {

    /**
     * Fetched from UserManager on every access, never cached here.
     */
    val user: UserInfo get() = UserManager.getInstance().user

    val isLogin get() = UserManager.getInstance().isLogin

}
