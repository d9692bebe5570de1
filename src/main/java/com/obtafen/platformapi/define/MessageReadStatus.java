package com.obtafen.platformapi.define;

/**消息已读状态*/
public @interface MessageReadStatus {

    /**
     * Unread is 0, the default value of an unset int field.
     */
    int msg_unRead = 0;
    int msg_readed = 1;

}
