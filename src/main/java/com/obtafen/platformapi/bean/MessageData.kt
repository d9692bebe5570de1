package com.obtafen.platformapi.bean

/**
 * One system message of msg/sys-list; status 1 is read.
 */
class MessageData {
    var id: Int = 0
    var status: Int = 0
}
