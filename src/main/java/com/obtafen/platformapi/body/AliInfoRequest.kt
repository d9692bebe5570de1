package com.obtafen.platformapi.body

/**
 * As a data class, equality and toString cover account, appkey and host.
 */
data class AliInfoRequest (var account:String,
                              var appkey:String,
                              var host:String): BaseRequest()
