package com.obtafen.platformapi.bean

/**
 * One product of feedback/product; id is the feedback's product_id.
 */
class SupportProduct {
    var id: Int = 0
    var name: String? = null
}
