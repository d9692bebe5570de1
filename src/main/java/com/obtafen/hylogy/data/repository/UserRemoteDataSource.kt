/*
 * Performs the user account network calls: login, email verification codes, registration, password
 * reset, profile reads and edits, avatar upload, logout and the user feature fields. Most methods
 * forward to extension functions on the UserApiManager singleton, which are imported from the
 * utils package. The two feature methods instead build a HylogyApi service through RetrofitHelper
 * and unwrap the reply with parseData. No state is kept between calls, so the methods can be
 * called in any order.
 */
package com.obtafen.hylogy.data.repository

import com.obtafen.hylogy.data.api.HylogyApi
import com.obtafen.hylogy.data.api.updateUserFeature
import com.obtafen.hylogy.data.bean.UserFeature
import com.obtafen.hylogy.data.bean.parseData
import com.obtafen.hylogy.utils.getUser
import com.obtafen.hylogy.utils.loginSend
import com.obtafen.hylogy.utils.login
import com.obtafen.hylogy.utils.logout
import com.obtafen.hylogy.utils.passwdReset
import com.obtafen.hylogy.utils.register
import com.obtafen.hylogy.utils.requestRegisterEmailVerifyCode
import com.obtafen.hylogy.utils.updateNickname
import com.obtafen.hylogy.utils.uploadAvatar
import com.obtafen.hylogy.utils.verifyCodeForChangeOrForgetPwd
import com.obtafen.hylogy.utils.verifyRegisterEmailCode
import com.obtafen.platformapi.bean.BaseResponse
import com.obtafen.platformapi.bean.UserInfo
import com.obtafen.platformapi.user.UserApiManager
import com.obtafen.platformapi.user.UserToken
import com.dylanc.retrofit.helper.RetrofitHelper

class UserRemoteDataSource {
    suspend fun login(email: String, pwd: String): UserInfo {
        return UserApiManager.getInstance().login(email, pwd)
    }

    suspend fun getRegisterVerificationCode(email: String): BaseResponse<Any> {
        return UserApiManager.getInstance().requestRegisterEmailVerifyCode(email)
    }

    suspend fun getResetVerificationCode(email: String): BaseResponse<Any> {
        return UserApiManager.getInstance().loginSend(email)
    }

    suspend fun verifyRegisterEmailCode(email: String, code: String): BaseResponse<Any> {
        return UserApiManager.getInstance().verifyRegisterEmailCode(email, code)
    }

    suspend fun verifyCodeForChangeOrForgetPwd(email: String, code: String): BaseResponse<Any> {
        return UserApiManager.getInstance().verifyCodeForChangeOrForgetPwd(email, code)
    }

    /**
     * Callers pass the code before the password, but the underlying call takes email, pwd, code,
     * so the last two arguments are reordered here; keep this mapping if either signature changes.
     */
    suspend fun register(email: String, code: String, pwd: String): BaseResponse<UserToken> {
        return UserApiManager.getInstance().register(email, pwd, code)
    }

    suspend fun passwdReset(email: String, code: String, pwd: String): BaseResponse<Any> {
        return UserApiManager.getInstance().passwdReset(email, pwd, code)
    }

    /**
     * Unlike most methods here, which return the whole BaseResponse, this one returns only its
     * data field as a UserInfo.
     */
    suspend fun getUser(): UserInfo {
        return UserApiManager.getInstance().getUser().data
    }

    suspend fun updateNickname(nickname: String): BaseResponse<Any> {
        return UserApiManager.getInstance().updateNickname(nickname)
    }

    suspend fun uploadAvatar(path: String): String {
        return UserApiManager.getInstance().uploadAvatar(path)
    }

    suspend fun logout(): BaseResponse<Any> {
        return UserApiManager.getInstance().logout()
    }

    suspend fun getUserFeature(): UserFeature {
        return RetrofitHelper.create<HylogyApi>().getUserFeature().parseData()
    }

    /**
     * Every argument defaults to null, so a caller can pass only the fields it changes, for
     * example updateUserFeature(weight = 60.5f); the nulls are handed on to the API call as they
     * are.
     */
    suspend fun updateUserFeature(age: Int? = null, gender: Int? = null, height: Int? = null, weight: Float? = null) = RetrofitHelper.create<HylogyApi>().updateUserFeature(age, gender, height, weight).parseData()

}
