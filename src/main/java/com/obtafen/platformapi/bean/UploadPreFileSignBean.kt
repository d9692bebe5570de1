package com.obtafen.platformapi.bean

/**
 * The presigned address a sign request answers with.
 */
class UploadPreFileSignBean {
    var url: String? = null
}
