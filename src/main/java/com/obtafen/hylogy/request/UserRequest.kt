/*
 * Exposes the user account operations (sign in, registration and reset codes, profile, avatar,
 * logout and body features) to the UI as LiveData, all backed by one UserRepository built from a
 * remote and a local source. Each method builds a cold flow that calls the repository or a helper,
 * sends failures to exception and toggles isLoading around the run. The user LiveData mirrors the
 * locally stored user: it is seeded at construction and reloaded by updateUser after calls that
 * change the account. Logout clears it to null.
 */
package com.obtafen.hylogy.request

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.obtafen.hylogy.data.bean.UserFeature
import com.obtafen.hylogy.data.repository.UserLocalDataSource
import com.obtafen.hylogy.data.repository.UserRemoteDataSource
import com.obtafen.hylogy.data.repository.UserRepository
import com.obtafen.platformapi.bean.BaseResponse
import com.obtafen.platformapi.bean.UserInfo
import com.obtafen.platformapi.tools.SystemUtil
import com.obtafen.platformapi.user.UserManager
import com.obtafen.platformapi.user.UserToken
import com.dylanc.longan.application
import com.dylanc.retrofit.helper.RetrofitHelper
import com.dylanc.retrofit.helper.coroutines.ViewModelRequest
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class UserRequest : ViewModelRequest() {

    /**
     * Shared by every method here. The helpers that receive this@UserRequest can also reach it,
     * since it is internal.
     */
    internal val userRepository = UserRepository(UserRemoteDataSource(), UserLocalDataSource())

    /**
     * Seeded from the local cache when the object is built, so it can start as null. Later
     * refreshes come only from updateUser and logout.
     */
    val user = MutableLiveData(userRepository.getLocalUser())

    init {
        // Point the "hylogy" domain at the server node for the user's country
        if (userRepository.isLogin()) {
            // Only runs when a login exists at construction. Otherwise the "hylogy" domain entry
            // is left as it was.
            RetrofitHelper.INSTANCE.domains["hylogy"] = UserManager.getInstance()
                .getCountryNodeServerBaseWebUrl(SystemUtil.getCountryZipCode(application))
        }
    }

    /**
     * Read once at construction, after the init block, so it does not change after a later signIn
     * or logout.
     */
    val isLogin = userRepository.isLogin()

    fun signIn(
        email: String?,
        pwd: String?
    ): LiveData<UserInfo> =
        // If the checks or the sign in throw, catch takes over and updateUser is skipped, so user
        // keeps its cached value.
        signInFlow(email, pwd).catch {
            exception.value = it
        }.onStart {
            isLoading.value = true
        }.onCompletion {
            // onCompletion sits downstream of catch, so isLoading returns to false after success,
            // a caught failure or cancellation. Nothing runs until the returned LiveData is
            // observed, and each call creates a new request.
            isLoading.value = false
        }.asLiveData()

    fun getRegisterVerificationCode(
        email: String?
    ): LiveData<BaseResponse<Any>> = flow<BaseResponse<Any>> {
        registerVerificationCodeFlow(email, userRepository)
    }.catch {
        exception.value = it
    }.onStart {
        isLoading.value = true
    }.onCompletion {
        isLoading.value = false
    }.asLiveData()

    fun getResetVerificationCode(
        email: String?
    ): LiveData<BaseResponse<Any>> = flow<BaseResponse<Any>> {
        resetVerificationCodeFlow(email, userRepository)
    }.catch {
        exception.value = it
    }.onStart {
        isLoading.value = true
    }.onCompletion {
        isLoading.value = false
    }.asLiveData()

    fun verifyRegisterEmailCode(
        email: String?,
        code: String?
    ): LiveData<BaseResponse<Any>> = verifyRegisterEmailCodeFlow(userRepository, email, code)
        .catch {
            exception.value = it
        }.onStart {
            isLoading.value = true
        }
        .onCompletion {
            isLoading.value = false
        }.asLiveData()

    fun verifyCodeForChangeOrForgetPwd(
        email: String?,
        code: String?
    ): LiveData<BaseResponse<Any>> = flow<BaseResponse<Any>> {
        UserRequestVerifyCodeForChangeOrForgetPwd(email, code, this@UserRequest)
    }
        .catch {
            exception.value = it
        }.onStart {
            isLoading.value = true
        }
        .onCompletion {
            isLoading.value = false
        }.asLiveData()

    fun register(
        email: String?,
        code: String?,
        pwd: String?,
        repeatPwd: String?,
    ): LiveData<BaseResponse<UserToken>> = registerFlow(email, code, pwd, repeatPwd).catch {
        exception.value = it
    }.onStart {
        isLoading.value = true
    }.onCompletion {
        isLoading.value = false
    }.asLiveData()

    fun passwdReset(
        email: String?,
        code: String?,
        pwd: String?,
        repeatPwd: String?,
    ): LiveData<BaseResponse<Any>> = flow<BaseResponse<Any>> {
        // The helper gets this flow's collector, so whatever it emits becomes the value of the
        // returned LiveData.
        UserRequestPasswdResetFlow(email, code, pwd, repeatPwd, this@UserRequest)(this)
    }.catch {
        exception.value = it
    }.onStart {
        isLoading.value = true
    }.onCompletion {
        isLoading.value = false
    }.asLiveData()

    fun requestUser(): LiveData<UserInfo> = flow {
        // updateUser runs only after the remote call returns and its value is emitted. If the call
        // throws, the cached user stays as it was.
        emit(userRepository.requestUser())
        updateUser()
    }.catch {
        exception.value = it
    }.onStart {
        isLoading.value = true
    }.onCompletion {
        isLoading.value = false
    }.asLiveData()

    fun updateNickname(nickname: String): LiveData<Unit> = flow {
        // The change is reported as Unit once the repository call returns. The user then reloads
        // from the local cache.
        userRepository.updateNickname(nickname)
        emit(Unit)
        updateUser()
    }.catch {
        exception.value = it
    }.onStart {
        isLoading.value = true
    }.onCompletion {
        isLoading.value = false
    }.asLiveData()


    fun uploadAvatar(path: String): LiveData<String> = flow {
        // Emits the string result of the upload, then reloads user from the local cache.
        emit(userRepository.uploadAvatar(path))
        updateUser()
    }.catch {
        exception.value = it
    }.onStart {
        isLoading.value = true
    }.onCompletion {
        isLoading.value = false
    }.asLiveData()

    fun logout(): LiveData<BaseResponse<Any>> = flow {
        emit(userRepository.logout())
        // Cleared only after logout returns. A thrown logout leaves user set.
        user.value = null
    }.catch {
        exception.value = it
    }.onStart {
        isLoading.value = true
    }.onCompletion {
        isLoading.value = false
    }.asLiveData()


    fun getUserFeature(): LiveData<UserFeature> = flow {
        emit(userRepository.getUserFeature())
    }.catch {
        exception.value = it
    }.onStart {
        isLoading.value = true
    }.onCompletion {
        isLoading.value = false
    }.asLiveData()

    /**
     * Each argument defaults to null, and all four are passed to the repository unchanged.
     */
    fun updateUserFeature(
        age: Int? = null,
        gender: Int? = null,
        height: Int? = null,
        weight: Float? = null
    ): LiveData<Any> = flow<Any> {
        emit(userRepository.updateUserFeature(age, gender, height, weight))
    }.catch {
        exception.value = it
    }.onStart {
        isLoading.value = true
    }.onCompletion {
        isLoading.value = false
    }.asLiveData()

    /**
     * Runs on the main thread when called from these flows, because the liveData builder behind
     * asLiveData collects on Dispatchers.Main.immediate. That makes the direct value assignment
     * valid there.
     */
    internal fun updateUser() {
        user.value = userRepository.getLocalUser()
    }
}
