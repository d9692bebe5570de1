/*
 * A process-wide singleton that runs Facebook login and then reports the user's profile. It holds
 * one CallbackManager and one FBLoginCallback. Call initCallbackManager first, then
 * bindFBLoginCallback and registerLoginCallback, and forward activity results through
 * handleOnActivityResult. starLogin either reuses a valid current token or opens the permission
 * login. Both routes end in getFacebookLoginInfo, whose asynchronous Graph request delivers
 * fbLoginSuccessCallback or socialSignFailed, and every outcome is followed by socialLoginFinish.
 */
package com.obtafen.platformapi.sociallogin.facebook

import com.obtafen.platformapi.define.LoginType
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import org.json.JSONObject

object FacebookLogin {
    private val TAG = FacebookLogin::class.java.simpleName
    /**
     * Null until initCallbackManager runs; until then handleOnActivityResult does nothing.
     */
    private var callbackManager: CallbackManager? = null
    /**
     * Holds one listener at a time, and binding another replaces it; events are dropped silently
     * while nothing is bound.
     */
    private var fBLoginCallback: FBLoginCallback? = null;
     fun initCallbackManager() : FacebookLogin {
        callbackManager = CallbackManager.Factory.create()
         return this
    }
    fun bindFBLoginCallback(fBLoginCallback : FBLoginCallback): FacebookLogin {
        this.fBLoginCallback = fBLoginCallback
        return this
    }

    fun handleOnActivityResult(requestCode:Int, resultCode:Int, data:Intent?)
    {
        callbackManager?.onActivityResult(requestCode, resultCode, data)
    }
    fun  registerLoginCallback(): FacebookLogin {
        // Registers against whatever callbackManager holds at this moment, so initCallbackManager
        // has to come first.
        LoginManager.getInstance().registerCallback(callbackManager,object :FacebookCallback<LoginResult>{
            // Success is not reported yet; the profile fetch decides whether success or failure is
            // sent.
            override fun onSuccess(loginResult: LoginResult) {

                getFacebookLoginInfo(loginResult.accessToken)

            }

            override fun onCancel() {
                fBLoginCallback?.socialSignCancel(LoginType.FACEBOOK_LOGIN_TYPE)
                fBLoginCallback?.socialLoginFinish(LoginType.FACEBOOK_LOGIN_TYPE)
            }

            override fun onError(exception: FacebookException) {

                exception.printStackTrace()
                fBLoginCallback?.fbLoginFailed(exception)
                fBLoginCallback?.socialLoginFinish(LoginType.FACEBOOK_LOGIN_TYPE)
            }

        })
        return this
    }


    /**
     * 判断当前是否已经登录过facebook
     */
    fun isLoggedIn(): Boolean{
        val accessToken = AccessToken.getCurrentAccessToken()
        // True only when a current token exists and has not expired.
        return accessToken != null && !accessToken.isExpired
    }

    /**
     * 开始facebook登录流程，登录完成后会回调onActivityResult方法
     */
    fun starLogin(activity: Activity)
    {
        fBLoginCallback?.socialLoginStart(LoginType.FACEBOOK_LOGIN_TYPE)
        // With a valid token, the login screen is skipped and the result comes from the Graph
        // callback rather than from onActivityResult.
        if(isLoggedIn())
        {
            Log.i(TAG, "isLoggedIn")
            val accessToken = AccessToken.getCurrentAccessToken()
            getFacebookLoginInfo(accessToken)

        }  else
        {
            val permissions = listOf(//权限确认
                "email", "user_likes",
                "user_gender", "user_age_range", "user_status", "user_photos",
                "user_birthday", "public_profile", "user_friends", "user_location"
            )


            // The result returns through the activity's result, then handleOnActivityResult, then
            // callbackManager, and finally the callback registered in registerLoginCallback.
            LoginManager.getInstance().logInWithReadPermissions(activity, permissions)

        }

    }
    /**
     * 获取用户数据
     */
    internal fun getFacebookLoginInfo(accessToken: AccessToken)
    {
        // userJson is null when the request failed, which is reported as a sign failure with the
        // message "data == null".
        val request = GraphRequest.newMeRequest(
            accessToken
        ) { userJson, response ->

            if(userJson==null)
            {

                fBLoginCallback?.socialSignFailed(LoginType.FACEBOOK_LOGIN_TYPE,"data == null")
                fBLoginCallback?.socialLoginFinish(LoginType.FACEBOOK_LOGIN_TYPE)
            }
            else {
                // optString returns an empty string for a missing field, so a user who withheld
                // email is reported with "".
                val id = userJson.optString("id")
                val name: String = userJson.optString("name")
                val gender: String = userJson.optString("gender")
                val email: String = userJson.optString("email")
                val locale: String = userJson.optString("locale")

                // Read from picture.data.url; stays empty when either level is missing.
                var photoAddress: String? = ""
                val picture: JSONObject? = userJson.optJSONObject("picture")
                if (picture != null) {
                    val data = picture.optJSONObject("data")
                    if (data != null) {
                        photoAddress = data.optString("url")
                    }
                }
                Log.i(
                    TAG, "id:" + id + " name :" + name
                            + " gender:" + gender
                            + " email:" + email
                            + " photoAddress:" + photoAddress
                            + " locale: " + locale

                )
                fBLoginCallback?.fbLoginSuccessCallback(id,name,gender,email,locale,photoAddress?: "")
                fBLoginCallback?.socialLoginFinish(LoginType.FACEBOOK_LOGIN_TYPE)

            }
        }


        val parameters = Bundle()

        // Asks for more fields than are read above; only id, name, gender, email, locale and the
        // picture URL are used.
        parameters.putString(
            "fields",
            "id,name,link,gender,birthday,email,picture,locale,updated_time,timezone,age_range,first_name,last_name"
        )
        request.setParameters(parameters)
        // Runs in the background, so getFacebookLoginInfo returns before any callback fires.
        request.executeAsync()


    }

}
