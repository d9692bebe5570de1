/*
 * Declares an empty class with no fields, methods or supertype.
 */
package com.obtafen.platformapi.bean

class BaseMsgStruct {
}
