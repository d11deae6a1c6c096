package app.ui;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.velraRel.german.SelectGameActivity;

/**
 * Runs after the permission request and opens the profile image picker only when permission was
 * granted.
 */
public final class ImagePermissionCallback implements ActivityResultCallback {
    public final Object launcher;

    public ImagePermissionCallback(Object launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onActivityResult(Object result) {
        ActivityResultLauncher profileImageLauncher = (ActivityResultLauncher) this.launcher;
        Boolean granted = (Boolean) result;
        int i = SelectGameActivity.INIT_STATE;
        r4.f_2.f(profileImageLauncher, "$getProfileImage");
        r4.f_2.e(granted, "granted");
        if (granted.booleanValue()) {
            profileImageLauncher.launch("image/*");
        }
    }
}
