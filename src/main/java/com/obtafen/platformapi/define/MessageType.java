/*
 * Int message-type codes; each constant's name carries its value, for example msgType07 is 7.
 */
package com.obtafen.platformapi.define;

public @interface MessageType {

    int msgType01 = 1;
    int msgType07 = 7;
    int msgType14 = 14;
    int msgType15 = 15;
    int msgType16 = 16;
}
