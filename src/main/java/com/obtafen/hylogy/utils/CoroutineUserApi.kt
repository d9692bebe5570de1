/*
 * Wraps the callback-based user, file-upload and feedback APIs as suspend functions. Most
 * functions open a suspendCoroutine and pass its continuation in a CoroutineRequestCallback to a
 * UserApiManager or FileManager singleton. The coroutine resumes only when that callback resumes
 * it, and the IUserApi receiver only scopes the call. uploadAvatar chains two of these requests in
 * order, while feedback runs an RxJava chain and resumes the continuation itself.
 */
package com.obtafen.hylogy.utils

import com.obtafen.platformapi.bean.BaseResponse
import com.obtafen.platformapi.bean.UserInfo
import com.obtafen.platformapi.body.FeedbackCommitBodyV2
import com.obtafen.platformapi.body.PasswdResetBody
import com.obtafen.platformapi.body.UpdateUserinfoBody
import com.obtafen.platformapi.feedback.FeedbackManager
import com.obtafen.platformapi.feedback.IFeedBackApi
import com.obtafen.platformapi.fileapi.FileManager
import com.obtafen.platformapi.tools.FileUtils
import com.obtafen.platformapi.tools.MD5Util
import com.obtafen.platformapi.user.IUserApi
import com.obtafen.platformapi.user.UserApiManager
import com.obtafen.platformapi.user.UserManager
import com.obtafen.platformapi.user.UserToken
import com.carozhu.rxhttp.exception.ApiException

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

suspend fun IUserApi.login(email: String, pwd: String) = suspendCoroutine<UserInfo> {
    UserApiManager.getInstance().login(email, pwd, CoroutineRequestCallback(it))
}

suspend fun IUserApi.requestRegisterEmailVerifyCode(email: String) =
    suspendCoroutine<BaseResponse<Any>> {
        UserApiManager.getInstance().requestRegisterEmailVerifyCode(email, CoroutineRequestCallback(it))
    }

suspend fun IUserApi.loginSend(email: String) =
    suspendCoroutine<BaseResponse<Any>> {
        UserApiManager.getInstance().loginSend(email, CoroutineRequestCallback(it))
    }

suspend fun IUserApi.updateNickname(nickname: String) =
    suspendCoroutine<BaseResponse<Any>> {
        val body = UpdateUserinfoBody(nickname = nickname)
        UserApiManager.getInstance().updateUserInfo(body, CoroutineRequestCallback(it))
    }

suspend fun IUserApi.passwdReset(email: String, pwd: String, code: String) =
    suspendCoroutine<BaseResponse<Any>> {
        // The password is sent as its MD5 hash rather than as plain text, and the code is passed
        // through unchanged.
        val body = PasswdResetBody(email, MD5Util.md5Encode(pwd), code)
        UserApiManager.getInstance().passwdReset(body, CoroutineRequestCallback(it))
    }

suspend fun IUserApi.verifyRegisterEmailCode(email: String, code: String) =
    suspendCoroutine<BaseResponse<Any>> {
        UserApiManager.getInstance().verifyRegisterEmailCode(email, code, CoroutineRequestCallback(it))
    }

suspend fun IUserApi.verifyCodeForChangeOrForgetPwd(email: String, code: String) =
    suspendCoroutine<BaseResponse<Any>> {
        UserApiManager.getInstance().verifyCodeForChangeOrForgetpasswd(email, code, CoroutineRequestCallback(it))
    }

suspend fun IUserApi.register(email: String, code: String, pwd: String) =
    suspendCoroutine<BaseResponse<UserToken>> {
        UserApiManager.getInstance().register(email, code, pwd, CoroutineRequestCallback(it))
    }

suspend fun IUserApi.getUser() = suspendCoroutine<BaseResponse<UserInfo>> {
    UserApiManager.getInstance().getUser(CoroutineRequestCallback(it))
}

suspend fun IUserApi.logout() = suspendCoroutine<BaseResponse<Any>> {
    UserApiManager.getInstance().logout(CoroutineRequestCallback(it))
}

/**
 * The URL request only starts after the upload's callback has resumed the first suspension. The
 * local file is then marked for deletion when the JVM exits, not deleted right away.
 */
suspend fun IUserApi.uploadAvatar(path: String): String {
    uploadPreFileSignBean(path)
    return fileDownloadSignUrl().also {
        File(path).deleteOnExit()
    }
}

suspend fun IUserApi.uploadPreFileSignBean(path: String) =
    suspendCoroutine<BaseResponse<Any>> {
        val file = File(path)
        // The upload is named from the file's content hash plus the current time in milliseconds,
        // so a hash abc at time 42 becomes abc_42.png. The .png extension is fixed whatever the
        // file holds.
        val fileNameRand = FileUtils.getFileMD5Str(file) + "_" + System.currentTimeMillis() + ".png"
        // The file size in bytes is narrowed to Int before it is sent.
        FileManager.getInstance().uploadPreFileSignBean(path, fileNameRand, file.length().toInt(), CoroutineRequestCallback(it))
    }

suspend fun IUserApi.fileDownloadSignUrl() = suspendCoroutine<String> {
    // Besides resuming with the URL, the success hook stores it as the current user's photo; the
    // !! throws if UserManager holds no user.
    UserApiManager.getInstance().generateFileDownloadSignUrl(CoroutineRequestCallback(it, success = { photo ->
        UserManager.getInstance().user!!.photo = photo
    }))
}

/**
 * Resumes with Unit only when both the eligibility check and the commit return code 1000, and
 * productId defaults to 0. The body and the commit observable are built before the check runs, so
 * the user account is read at call time.
 */
suspend fun IFeedBackApi.feedback(typeId: Int, productId: Int = 0, content: String) = suspendCoroutine<Unit> {
    val checkUserCanCommitFeedbackObs = FeedbackManager.getInstance().checkUserCanCommitFeedbackObs
    val feedbackCommitBodyV2 = FeedbackCommitBodyV2(typeId, productId, UserManager.getInstance().userAccount, content, null)
    val commitFeedbackObs = commitFeedbackV2(feedbackCommitBodyV2)
    checkUserCanCommitFeedbackObs.doOnNext { it.code }
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .flatMap {
            // 可以提交反馈
            // A check answer whose code isn't 1000 goes on to the subscriber in place of a commit.
            if (it.code == 1000) commitFeedbackObs else Observable.just(it)
        }
        .observeOn(AndroidSchedulers.mainThread())
        // 观察提交结果
        .subscribe(
            { response ->
                when (response?.code!!) {
                    // A failed check is passed through unchanged, so a non-1000 code here may come
                    // from either the check or the commit; its msg and code go into the
                    // ApiException.
                    1000 -> it.resume(Unit)
                    else -> it.resumeWithException(ApiException(IllegalStateException(response.msg), response.code))
                }
            },
            { e ->
                it.resumeWithException(ApiException.handleException(e))
            }
        )
}
