/*
 * Every field is nullable and starts as null; feedback_status is the only numeric one.
 */
package com.obtafen.platformapi.bean

/**
 * 反馈类型消息。Json 内容结构
 */
class FeedbackMsgJson{
    var content: String? = null;
    var feedback_status: Int? = null;
    var uid: String? = null;
    var pro_model: String? = null;
    var feed_type_name: String? = null;
    var msg: String? = null;
}
