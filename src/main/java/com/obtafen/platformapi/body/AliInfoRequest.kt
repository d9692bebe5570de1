/*
 * Request body carrying account, appkey and host, all required and non-null.
 */
package com.obtafen.platformapi.body

data class AliInfoRequest (var account:String,
                              var appkey:String,
                              var host:String): BaseRequest()
