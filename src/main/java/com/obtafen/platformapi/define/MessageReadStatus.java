/*
 * Read-flag values: 0 means unread and 1 means read.
 */
package com.obtafen.platformapi.define;

/**消息已读状态*/
public @interface MessageReadStatus {

    int msg_unRead = 0;
    int msg_readed = 1;

}
