/*
 * Holds one question and its answer, plus a mutable expanded flag.
 */
package com.obtafen.hylogy.ui.account.faq.items

data class Faq(val question: String, val answer: String, var isExpand: Boolean = false)
