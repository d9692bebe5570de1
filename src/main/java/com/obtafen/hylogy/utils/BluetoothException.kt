/*
 * Exception for Bluetooth failures, carrying a message and an optional underlying cause.
 */
package com.obtafen.hylogy.utils

class BluetoothException(message: String, cause: Throwable? = null) : Exception(message, cause)
