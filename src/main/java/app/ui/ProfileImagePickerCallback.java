package app.ui;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

public final class ProfileImagePickerCallback implements ActivityResultCallback {
    public final ActivityResultLauncher launcher;

    @Override
    public final void onActivityResult(Object result) {
        ActivityResultLauncher launcher = this.launcher;
        // The result must be a non-null Boolean; unboxing null throws.
        Boolean granted = (Boolean) result;
        if (granted) {
            launcher.launch("image/*");
        }
    }

    public ProfileImagePickerCallback(ActivityResultLauncher launcher) {
        this.launcher = launcher;
    }
}
