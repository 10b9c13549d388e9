/*
 * checks one permission and either runs the callback at once or asks the user and runs it from
 * onRequestPermissionsResult; the waiting callback is kept in permissionResult between the two
 * calls.
 */
package com.velderix;

import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

/*
runs a job once its permission is held, asking the user for it first when it is not
 */
public class ActivityManagePermission extends AppCompatActivity {
    /**
     * the request code that tells this class's permission answers apart from any other request the
     * activity makes.
     */
    private static final int REQUEST_PERMISSION = 7;
    /**
     * only one callback can wait at a time, so a second request made before the first is answered
     * replaces it.
     */
    private PermissionResult permissionResult;

    public void askCompactPermission(String permission, PermissionResult result) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            result.permissionGranted();
        } else {
            permissionResult = result;
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // other request codes, and answers with no callback waiting, are ignored.
        if (requestCode != REQUEST_PERMISSION || permissionResult == null) {
            return;
        }
        // an empty grantResults, which Android gives when the request is cancelled, counts as
        // denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            permissionResult.permissionGranted();
        } else {
            permissionResult.permissionDenied();
        }
        // cleared so that a repeated result can't call the same callback twice.
        permissionResult = null;
    }
}
