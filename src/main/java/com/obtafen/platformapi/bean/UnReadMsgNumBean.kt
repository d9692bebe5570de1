/*
 * Holds a single unread message count, which starts at zero.
 */
package com.obtafen.platformapi.bean

class UnReadMsgNumBean {
    var num: Int = 0
}
