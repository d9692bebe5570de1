package com.obtafen.platformapi.bean

/**
 * Empty class that declares no fields or members of its own.
 */
class BaseMsgStruct {
}
