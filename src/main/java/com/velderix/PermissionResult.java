/*
 * Callback pair reporting whether a requested permission was granted or denied.
 */
package com.velderix;

public interface PermissionResult {
    void permissionGranted();

    void permissionDenied();
}
