package com.obtafen.platformapi.bean

/**
 * num starts at 0, so an unset count reads as zero unread.
 */
class UnReadMsgNumBean {
    var num: Int = 0
}
