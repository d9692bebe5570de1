package com.obtafen.hylogy.data.bean

/**
 * Server response envelope; data may be null even on success, so read it through parseData.
 */
data class ApiResponse<out T>(
    val code: Int,
    val data: T?,
    val msg: String,
)

// Code 1000 marks a successful response; anything else is raised with the server message.
fun <T> ApiResponse<T>.parseData(): T =
    if (code == 1000) data ?: Any() as T else throw RuntimeException(msg)
