package com.renririo.deviceinfo;

/**
 * Implemented on Unity's side; receives the App Set ID's scope and the ID itself.
 */
public interface AppSetIdInfoCallback {
    void OnSuccess(int scope, String id);
}
