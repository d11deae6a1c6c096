package app.ui;

import com.velraRel.german.SelectGameActivity;

import app.kotlin.KotlinIntrinsics;

/**
 * Receives the permission result. Only a grant opens the picker for any image type; a denial does
 * nothing.
 */
public final class ProfileImagePickerCallback implements androidx.activity.result.b_2 {
    public final androidx.activity.result.c_2 launcher;

    @Override
    public final void a(Object result) {
        androidx.activity.result.c_2 launcher = this.launcher;
        // The result is a Boolean, so unboxing a null would throw.
        Boolean granted = (Boolean) result;
        int flag = SelectGameActivity.initFlag;
        KotlinIntrinsics.checkNotNullParameter(launcher, "$getProfileImageEdit");
        KotlinIntrinsics.checkNotNullExpressionValue(granted, "granted");
        if (granted) {
            launcher.a("image/*");
        }
    }

    public ProfileImagePickerCallback(androidx.activity.result.d_2 launcher) {
        this.launcher = launcher;
    }
}
