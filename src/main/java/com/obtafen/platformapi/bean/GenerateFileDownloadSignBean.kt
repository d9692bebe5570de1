package com.obtafen.platformapi.bean

/**
 * The presigned address a sign request answers with.
 */
class GenerateFileDownloadSignBean {
    var url: String? = null
}
