/*
 * A user's age, gender, height and weight as plain integers.
 */
package com.obtafen.hylogy.data.bean

data class UserFeature(
    val age: Int,
    val gender: Int,
    val height: Int,
    val weight: Int
)
