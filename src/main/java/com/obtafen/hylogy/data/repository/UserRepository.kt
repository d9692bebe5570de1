/*
 * Gives the rest of the app one entry point for user account work by combining a remote and a
 * local data source. Login state and the stored user come from the local source. Every other call
 * goes to the remote source with its arguments and result passed through unchanged. Only
 * updateNickname touches both sources, writing to the server first and then to the local user.
 */
package com.obtafen.hylogy.data.repository

import com.obtafen.hylogy.data.bean.UserFeature
import com.obtafen.platformapi.bean.BaseResponse
import com.obtafen.platformapi.bean.UserInfo
import com.obtafen.platformapi.user.UserToken

class UserRepository(
    private val remoteDataSource: UserRemoteDataSource,
    private val localDataSource: UserLocalDataSource,
) {

    /**
     * Read from the local source on each call, so it follows login and logout.
     */
    fun isLogin() = localDataSource.isLogin

    /**
     * Reads the stored user without a network call; the result is nullable, so callers must handle
     * the case where no user is stored.
     */
    fun getLocalUser(): UserInfo? {
        return localDataSource.getUser()
    }

    suspend fun login(email: String, pwd: String): UserInfo {
        return remoteDataSource.login(email, pwd)
    }

    suspend fun getRegisterVerificationCode(email: String): BaseResponse<Any> {
        return remoteDataSource.getRegisterVerificationCode(email)
    }

    suspend fun getResetVerificationCode(email: String): BaseResponse<Any> {
        return remoteDataSource.getResetVerificationCode(email)
    }

    suspend fun verifyRegisterEmailCode(email: String, code: String): BaseResponse<Any> {
        return remoteDataSource.verifyRegisterEmailCode(email, code)
    }

    suspend fun verifyCodeForChangeOrForgetPwd(email: String, code: String): BaseResponse<Any> {
        return remoteDataSource.verifyCodeForChangeOrForgetPwd(email, code)
    }

    suspend fun register(email: String, code: String, pwd: String): BaseResponse<UserToken> {
        return remoteDataSource.register(email, code, pwd)
    }

    suspend fun passwdReset(email: String, code: String, pwd: String): BaseResponse<Any> {
        return remoteDataSource.passwdReset(email, code, pwd)
    }

    /**
     * Fetches the user from the server; unlike getLocalUser it does not read the local store, and
     * it does not write its result there.
     */
    suspend fun requestUser(): UserInfo {
        return remoteDataSource.getUser()
    }

    suspend fun updateNickname(nickname: String) {
        // The remote call runs first, so if it throws, the local write below is never reached.
        // When no local user is stored, the ?. call skips the local write.
        remoteDataSource.updateNickname(nickname)
        // 同步到本地
        getLocalUser()?.nickname = nickname
    }

    suspend fun uploadAvatar(path: String): String {
        return remoteDataSource.uploadAvatar(path)
    }

    /**
     * 更新用户特征
     */
    suspend fun updateUserFeature(age: Int? = null, gender: Int? = null, height: Int? = null, weight: Float? = null) = remoteDataSource.updateUserFeature(age, gender, height, weight)

    suspend fun logout(): BaseResponse<Any> {
        return remoteDataSource.logout()
    }

    /**
     * 获取用户特征
     */
    suspend fun getUserFeature(): UserFeature = remoteDataSource.getUserFeature()
}
