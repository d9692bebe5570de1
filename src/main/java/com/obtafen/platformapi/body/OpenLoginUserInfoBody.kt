/*
 * Request body that adds no fields or behavior to BaseRequest.
 */
package com.obtafen.platformapi.body

class OpenLoginUserInfoBody : BaseRequest()
