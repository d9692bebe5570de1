package com.obtafen.platformapi.body

/**
 * Open, memberless base type that the request bodies here extend.
 */
open class BaseRequest {
}
