/*
 * Pairs a row label's string resource id with the language code applied on tap.
 */
package com.obtafen.hylogy.ui.account.language.items

data class Language(
    val stringId: Int,
    val languageCode: String,
)
