package com.renririo.deviceinfo;

/**
 * Implemented on Unity's side; UnityCallbackExtensions invokes it on the UI thread.
 */
public interface UnityCallback {
    void OnSuccess(String value);
    void OnError(String error);
}
