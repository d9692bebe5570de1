package com.obtafen.platformapi.bean

/**
 * The newest firmware of a model (version/hard): its package file, size and MD5 are what
 * makePackGetPreSignUrl takes.
 */
class FirmwareVersionBean {
    var version: String? = null
    var file_name: String? = null
    var file_size: String? = null
    var md5: String? = null
}
