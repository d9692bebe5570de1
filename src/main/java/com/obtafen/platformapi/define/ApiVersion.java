/*
 * String version labels V1 and V2, held as constants on an annotation type.
 */
package com.obtafen.platformapi.define;

public @interface ApiVersion {

    String V1 = "V1";
    String V2 = "V2";
}
