package com.obtafen.platformapi.body

/**
 *
 * Feedback commit body
 *
 */
data class FeedbackCommitBodyV2 constructor(var type_id: Int, var product_id: Int, var email: String, var content: String, var image: String? = null) : BaseRequest()
