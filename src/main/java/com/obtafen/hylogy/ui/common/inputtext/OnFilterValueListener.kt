/*
 * Serializable callback that takes a String value and returns a Boolean verdict.
 */
package com.obtafen.hylogy.ui.common.inputtext

import java.io.Serializable

interface OnFilterValueListener : Serializable {
    fun onFilterValue(value: String):Boolean
}
