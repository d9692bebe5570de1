/*
 * Defines the local store of message and push state: the unread count, read flags, the cached
 * server message list and the app notification switch. It also holds the push channel in effect
 * alongside the one configured on the device, and a token with a registration flag for each of two
 * push providers. Most values come in setter and getter pairs. putUmengTokenStatu and
 * putFCMTokenStatu are each overloaded, storing the flag when given a Boolean and returning it
 * when called without arguments.
 */
package com.obtafen.platformapi.message

import com.obtafen.platformapi.bean.MessageData

/**
 * apps 本地消息相关设置
 */
interface IMessageLocal {
    /**
     * 设置消息条数
     */
    fun updateMessageUnReadSize(unReadNumber: Int)

    /**
     * set一个有效的，用户的Umeng推送渠道
     */
    fun setEffectPushChannel(effectPushChannel: String)

    /**
     * Returns a Boolean result for marking the message with this ID as read.
     */
    fun updateMessageReaded(messageID: Int): Boolean
    /**
     * get用户当前socket有效的Umeng推送渠道
     */
    fun getEffectPushChannel(): String
    /**
     * set当前手机配置框架UmengPush的推送渠道，
     */
    fun setConfigurePushChannel(configurePushChannel: String)
    /**
     * get当前手机配置框架UmengPush的推送渠道，
     */
    fun getConfigurePushChannel(): String
    /**
     * 获取友盟 推送Token
     */
    fun getUmengToken(): String

    /**
     * 保存友盟 推送Token
     */
    fun saveUmengToken(umengToken: String)

    /**
     * put友盟 推送Token注册成功
     */
    fun putUmengTokenStatu(success: Boolean)

    /**
     * 友盟 推送Token注册状态
     */
    fun putUmengTokenStatu(): Boolean

    /**
     * 获取 推送Token
     */
    fun getFCMToken(): String

    /**
     * 保存 推送Token
     */
    fun saveFCMToken(fcmToken: String)

    /**
     * put推送Token注册成功
     */
    fun putFCMTokenStatu(success: Boolean)

    /**
     * 推送Token注册状态
     */
    fun putFCMTokenStatu(): Boolean

    /**
     * 缓存用户后台消息列表
     */
    fun cacheUserMessageList(messageDataList: List<MessageData>)


    /**
     * Takes a list and returns a list, unlike cacheUserMessageList, which returns nothing.
     */
    fun updateCacheMessageDataList(messageDataList: List<MessageData>): List<MessageData>

    /**
     * 获取消息缓存列表
     */
    fun getCacheMessageDataList(): List<MessageData>

    fun isAllowRegisterUmengPush(update: Boolean): Boolean
    /**
     * Unlike isAllowRegisterUmengPush, this returns Unit, so any answer has to come back through
     * callbackDisposable.
     */
    fun isAllowRegisterFCMPush(update: Boolean, callbackDisposable: MessageLocalManager.CallbackDisposable)
    /**
     * app 通知设置
     */
    fun isOpenNotifycationPush(): Boolean

    fun openNotifycationPush(open: Boolean)

    /**
     * get-获取消息条数
     */
    fun getUnReadMessageSize(): Int
}
