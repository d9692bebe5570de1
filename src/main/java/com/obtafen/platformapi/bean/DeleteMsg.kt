package com.obtafen.platformapi.bean

/**
 * Body of msg/del: the message id and its type.
 */
class DeleteMsg(var id: String?, var type: Int)
