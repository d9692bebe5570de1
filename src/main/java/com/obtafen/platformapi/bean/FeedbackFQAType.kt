package com.obtafen.platformapi.bean

/**
 * One question type of feedback/type; id is the feedback's type_id.
 */
class FeedbackFQAType {
    var id: Int = 0
    var name: String? = null
}
