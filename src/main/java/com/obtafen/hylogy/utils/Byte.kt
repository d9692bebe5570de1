package com.obtafen.hylogy.utils

/**
 * Gives the unsigned value 0..255. For example, (-1).toByte() gives 255.
 */
fun Byte.toHexInt() = toUByte().toInt()
