/*
 * Lists the events a social login reports to the UI, each tagged with the LoginType of the
 * provider. In FacebookLogin, every outcome, whether success, failure, cancel or missing data, is
 * followed by socialLoginFinish, so that is the single end signal.
 */
package com.obtafen.platformapi.sociallogin

import com.obtafen.platformapi.define.LoginType

interface ISocialLoginCallback {

    /**
     * 开始登录
     */
    fun socialLoginStart(@LoginType loginType : Int)

    /**
     * 拉取数据成功
     */
    fun socialLoginSuccess(@LoginType loginType : Int)

    /**
     * 登录验证类失败
     */
    fun socialSignFailed(@LoginType loginType : Int,msg:String)

    /**
     * 取消带来的错误
     */
    fun socialSignCancel(@LoginType loginType : Int)


    /**
     * 登录流程完成（包括失败和成功）
     */
    fun socialLoginFinish(@LoginType loginType : Int)



    /**
     * 三方账号不合法
     */
    fun socialLoginInvalidAccount(@LoginType loginType : Int)

    /**
     * 当三方登陆中遇到问题。我们的信息系统无法继续从后台拿更多信息
     */
    fun socialLoginInterrupted(@LoginType loginType : Int)

    /**
     * 登陆系统没有检测到有效网络
     */
    fun socialLoginNetworkError(@LoginType loginType : Int)

}
