package app.ui;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

public final class ImagePermissionCallback implements ActivityResultCallback {
    public final Object launcher;

    public ImagePermissionCallback(Object launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onActivityResult(Object result) {
        ActivityResultLauncher profileImageLauncher = (ActivityResultLauncher) this.launcher;
        // A null result would throw on unboxing.
        Boolean granted = (Boolean) result;
        if (granted.booleanValue()) {
            profileImageLauncher.launch("image/*");
        }
    }
}
