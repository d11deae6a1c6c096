package app.ui;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.velraRel.german.SelectGameActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.Objects;

/**
 * Shows the picked profile image, stores its file path on the activity and uploads the file.
 */
public final class AvatarPickCallback implements ActivityResultCallback {
    public final CircleImageView avatarView;
    public final SelectGameActivity activity;
    public final WordApi uploader;

    public AvatarPickCallback(CircleImageView avatarView, SelectGameActivity activity, WordApi uploader) {
        this.avatarView = avatarView;
        this.activity = activity;
        this.uploader = uploader;
    }

    @Override
    public final void onActivityResult(Object result) {
        CircleImageView avatarView = this.avatarView;
        SelectGameActivity activity = this.activity;
        WordApi uploader = this.uploader;
        Uri uri = (Uri) result;
        int i = SelectGameActivity.INIT_STATE;
        r4.f_2.f(activity, "this$0");
        // A null uri, meaning nothing was picked, leaves the avatar, the stored path and the
        // server untouched.
        if (uri != null) {
            d4.s_2 imageLoader = d4.s_2.d();
            Objects.requireNonNull(imageLoader);
            new d4.w(imageLoader, uri).a(avatarView, null);
            activity.uriPathUtils.getClass();
            // String.valueOf keeps the stored path non-null; a path that cannot be resolved
            // becomes the text "null".
            activity.profileImagePath = String.valueOf(UriPathUtils.getPath(activity, uri));
            File file = new File(activity.profileImagePath);
            e5.u_2 mediaType = null;
            try {
                mediaType = e5.u_2.a_2.a("multipart/form-data");
            } catch (IllegalArgumentException e) {
                // an unparsable type leaves the body without a media type
            }
            e5.v_2.c_2 part = e5.v_2.c_2.a_2.b(file.getName(), new e5.z_2(file, mediaType));
            // Without sharedPrefs the callback throws here and the upload is never sent.
            if (activity.sharedPrefs == null) {
                r4.f_2.l("sharedPrefs");
                throw null;
            } else {
                uploader.uploadProfileImage(String.valueOf(PreferencesHelper.getToken(activity)), part)
                        .m(new SelectGameActivity.ProfileImageUploadCallback());
            }
        }
    }
}
