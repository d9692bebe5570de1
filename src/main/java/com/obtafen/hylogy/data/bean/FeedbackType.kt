/*
 * A feedback category with id and name, plus a mutable checked flag.
 */
package com.obtafen.hylogy.data.bean

data class FeedbackType(val id: Int, val name: String, var isChecked: Boolean = false)
