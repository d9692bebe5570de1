package com.obtafen.hylogy.utils

/**
 * Gives the unsigned value 0..255. For example, (-1).toByte() gives 255.
 */
fun Byte.toUnsignedInt() = toUByte().toInt()

/**
 * Reads the signed 16-bit little-endian value at offset: low byte first, then high byte.
 */
fun ByteArray.readInt16LE(offset: Int) = ((this[offset + 1].toInt() shl 8) or this[offset].toUnsignedInt()).toShort().toInt()
