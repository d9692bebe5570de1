/*
 * Holds token fields whose setters are private, so outside code can only read them; expires_in
 * starts at 0 and the others at null.
 */
package com.obtafen.platformapi.bean

class GoogleTokenBean {
    var access_token: String? = null
        private set
    var expires_in: Long = 0
        private set
    var refresh_token: String? = null
        private set
    var scope: String? = null
        private set
    var token_type: String? = null
        private set
    var id_token: String? = null
        private set
}
