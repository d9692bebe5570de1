// Stand-in for Tencent MMKV's choices when a file fails its check.
package com.tencent.mmkv;

public enum MMKVRecoverStrategic {
    OnErrorDiscard,
    OnErrorRecover
}
