package com.obtafen.platformapi.body

/**
 *
 * Feedback commit body
 *
 */
data class FeedbackCommitBody constructor(var type_id: String, var product_id: String, var email: String, var content: String, var image: String? = null) : BaseRequest()
