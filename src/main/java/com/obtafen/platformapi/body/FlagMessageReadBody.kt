package com.obtafen.platformapi.body

import com.obtafen.platformapi.define.MessageReadStatus

/**
 *
 * Flag message read body
 *
 */
data class FlagMessageReadBody constructor( var id: String? = null, @MessageReadStatus var type: Int? = null) : BaseRequest()
