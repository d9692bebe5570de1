/*
 * Runs Google sign-in through the AndroidX activity-result API and turns the result into a user
 * profile. registerGoogleForActivityResult stores the caller's callback in this singleton and
 * registers a contract whose intent comes from a client built on the shared sign-in options. When
 * the result returns, dealTask reads the account, exchanges its server auth code for tokens
 * through GoogleManager, then fetches user info with the access token. All outcomes go to the
 * stored callback, so a later registration redirects results from earlier launchers too.
 */
package com.obtafen.platformapi.sociallogin.google

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import com.obtafen.platformapi.ThirdLoginProvider
import com.obtafen.platformapi.define.LoginType
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Scope
import com.google.android.gms.tasks.Task
import com.obtafen.platformapi.rx.RxSchedulersHelper

object GoogleThirdLogin {
    private val TAG: String = GoogleThirdLogin::class.java.simpleName

    //回调
    private var googleLoginCallback: GoogleLoginCallback? = null


    //配置google登录
    private val googleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestScopes(Scope("https://www.googleapis.com/auth/drive.appdata"))
        .requestServerAuthCode(ThirdLoginProvider.serverClientId)
        .requestEmail()
        .build()

    //google的 activity-ktx 方式使用
    private val activityResultContract = object : ActivityResultContract<Int, Task<GoogleSignInAccount>?>() {
        override fun createIntent(context: Context, input: Int): Intent {
            // googleSignInOptions is built once, when this object is first initialised, and reads
            // ThirdLoginProvider.serverClientId at that moment, so the id must be set before the
            // object is first touched.
            val client = GoogleSignIn.getClient(context, googleSignInOptions)
            // The launch input only rides along as an extra named input; nothing in this object
            // reads it back.
            return client.signInIntent.putExtra("input", input)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Task<GoogleSignInAccount>? {
            Log.i("Google登录","data resultCode :" + resultCode)
            // resultCode is only logged; success or failure is decided by the returned task, which
            // dealTask unwraps.
            return GoogleSignIn.getSignedInAccountFromIntent(intent)
        }
    }


    /**
     * Trims leading and trailing characters at or below a space (spaces, tabs, newlines), so
     * "123-abc.apps.googleusercontent.com\n" passes, while an empty id or any other suffix is
     * logged and thrown as RuntimeException.
     */
    @Throws(Throwable::class)
    fun checkServerId() {
        val serverClientId = ThirdLoginProvider.serverClientId
        // 去掉首尾的空白/控制字符后检查后缀
        val strippedServerClientId = serverClientId.trim { it <= ' ' }
        if (strippedServerClientId.endsWith(".apps.googleusercontent.com")) {
            return
        }
        val message = "Invalid server client ID in strings.xml, must end with " + ".apps.googleusercontent.com"
        Log.e(TAG, message)
        throw RuntimeException(message)
    }


    //退出登录
    fun signOut(context: Context) {
        val googleSignInClient = GoogleSignIn.getClient(context, googleSignInOptions)
        // The returned Task is not observed, so this returns before sign-out has completed.
        googleSignInClient.signOut()
    }

    //检测登录状态
    fun checkLoginStatus(context: Context): Boolean {
        // Reads only the locally cached last account, so true means some account signed in earlier
        // and has not signed out.
        val account = GoogleSignIn.getLastSignedInAccount(context)
        if (account != null) {
            val personName = account.displayName
            val email = account.email
            Log.i(TAG, "displayName == $personName")
            Log.i(TAG, "email == $email")
            return true
        }
        return false
    }


    private fun dealTask(context: Context, task: Task<GoogleSignInAccount>) {
        try {
            // Start is sent before the task is unwrapped, so a failed sign-in still gets start
            // here and finish from the catch block.
            googleLoginCallback?.socialLoginStart(LoginType.GOOGLE_LOGIN_TYPE)
            Log.i("Google登录","data get task :" + task)
            // Throws the task's ApiException when sign-in failed, sending control to the
            // status-code mapping below.
            val account = task.getResult(ApiException::class.java)
            if (account != null) {
                val photoUrl = account.photoUrl
                if (photoUrl != null) {
                    Log.e(TAG, "Sign-in photoUri:$photoUrl")
                }
                val authCode = account.serverAuthCode
                Log.i(
                    TAG,
                    "Sign-in OpenID:" + account.id + " 用户名为:" + account.displayName +
                            " 邮箱为:" + account.email + " GrantedScopes为:" + account.grantedScopes +
                            " 头像地址为:" + account.photoUrl
                )
                //用authCode获取access_token
                val clientId = ThirdLoginProvider.serverClientId
                val client_secret = ThirdLoginProvider.client_secret
                val redirect_uri = ThirdLoginProvider.redirect_uri
                val grant_type = "authorization_code"

                val googleTokenBeanObservable = GoogleManager.getInstance()
                    .requestGoogleAccessToken(clientId, client_secret, authCode, redirect_uri, grant_type)

                // An empty id_token makes takeWhile return false, which completes the stream
                // without emitting, so the subscribe success branch never runs; the failure and
                // finish callbacks are therefore sent from here.
                googleTokenBeanObservable.takeWhile { googleTokenBean ->
                    val idToken = googleTokenBean.id_token
                    if (TextUtils.isEmpty(idToken)) {
                        googleLoginCallback?.socialSignFailed(LoginType.GOOGLE_LOGIN_TYPE, "Empty IdToken")
                        googleLoginCallback?.socialLoginFinish(LoginType.GOOGLE_LOGIN_TYPE)
                        return@takeWhile false
                    }
                    true
                }
                    .flatMap { googleTokenBean ->
                        //获取到google 用户的 accessToken 用于访问 google服务器的用户信息
                        GoogleManager.getInstance()
                            .requestGoogleUserInfo(googleTokenBean.access_token)
                    }
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe({ googleUserInfo ->
                        Log.i(TAG, "获取用户信息结束 googleUserInfo = $googleUserInfo")
                        googleLoginCallback?.googleLoginSuccess(googleUserInfo)
                        googleLoginCallback?.socialLoginFinish(LoginType.GOOGLE_LOGIN_TYPE)
                    }, { throwable ->
                        Log.i(TAG, "获取用户信息异常 --> 捕获到Rxjava Throwable:$throwable")
                        // toString() turns a null message into the text "null", so the reason
                        // passed on is never a Kotlin null.
                        val localized: String = if (throwable != null) throwable.message.toString() else ""
                        googleLoginCallback?.socialSignFailed(LoginType.GOOGLE_LOGIN_TYPE, localized)
                        googleLoginCallback?.socialLoginFinish(LoginType.GOOGLE_LOGIN_TYPE)
                    })
            }
        } catch (e: ApiException) {
            val statusCode = e.statusCode
            Log.i(TAG, "Google登录failed StatusCode:" + statusCode + " | apiException :" + e)
            // 5/481: 账号无效, 7: 网络错误, 14: 中断, 12500/12501: 登录失败/取消
            when (statusCode) {
                CommonStatusCodes.INVALID_ACCOUNT -> googleLoginCallback?.socialLoginInvalidAccount(LoginType.GOOGLE_LOGIN_TYPE)
                CommonStatusCodes.NETWORK_ERROR -> googleLoginCallback?.socialLoginNetworkError(LoginType.GOOGLE_LOGIN_TYPE)
                CommonStatusCodes.INTERRUPTED -> googleLoginCallback?.socialLoginInterrupted(LoginType.GOOGLE_LOGIN_TYPE)
                // 481 has no named constant here and is reported the same way as INVALID_ACCOUNT.
                481 -> googleLoginCallback?.socialLoginInvalidAccount(LoginType.GOOGLE_LOGIN_TYPE)
                GoogleSignInStatusCodes.SIGN_IN_FAILED -> googleLoginCallback?.socialSignCancel(LoginType.GOOGLE_LOGIN_TYPE)
                GoogleSignInStatusCodes.SIGN_IN_CANCELLED -> googleLoginCallback?.socialSignFailed(LoginType.GOOGLE_LOGIN_TYPE, e.message?: "")
                else -> googleLoginCallback?.googleLoginFailed(e)
            }
            // Sent after whichever status callback ran, so each ApiException ends with finish.
            googleLoginCallback?.socialLoginFinish(LoginType.GOOGLE_LOGIN_TYPE)
        }

    }

    /**
     * AndroidX requires registration before the activity is started; the returned launcher takes
     * any Int, and its result is handed to dealTask with the activity as context.
     */
    fun registerGoogleForActivityResult(activity: AppCompatActivity, googleLoginCallback: GoogleLoginCallback): ActivityResultLauncher<Int> {
        this.googleLoginCallback = googleLoginCallback

        return activity
            .registerForActivityResult(activityResultContract, ActivityResultCallback { task ->
                if(task != null){
                    // A null task is dropped, so no callback fires for it.
                    dealTask(activity, task)
                }
            })

    }
}
