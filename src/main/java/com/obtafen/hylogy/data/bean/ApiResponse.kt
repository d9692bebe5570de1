package com.obtafen.hylogy.data.bean

/**
 * Server response envelope; data may be null even on success, so read it through parseData.
 */
data class ApiResponse<out T>(
    val code: Int,
    val data: T?,
    val msg: String,
)

// Code 1000 marks a successful response; anything else is raised with the server message. A
// success without data gives orElse: a list caller passes an empty list.
fun <T> ApiResponse<T>.parseData(orElse: T = Any() as T): T =
    if (code == 1000) data ?: orElse else throw RuntimeException(msg)
