/*
 * Handles the result of an image picker: a null result does nothing. Otherwise Picasso shows the
 * picked image in the circular avatar view, and its file path is stored on the activity. The file
 * is then uploaded as a multipart form part with the saved token, and the response goes
 * asynchronously to SelectGameActivity.ProfileImageUploadCallback.
 */
package app.ui;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.velraRel.german.SelectGameActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;
import com.squareup.picasso.Picasso;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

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
        if (uri != null) {
            Picasso imageLoader = Picasso.get();
            imageLoader.load(uri).into(avatarView, null);
            // String.valueOf turns a null path into the text "null", so the File below is then
            // built from that text.
            activity.profileImagePath = String.valueOf(UriPathUtils.getPath(activity, uri));
            File file = new File(activity.profileImagePath);
            MediaType mediaType = null;
            try {
                mediaType = MediaType.get("multipart/form-data");
            } catch (IllegalArgumentException e) {
                // an unparsable type leaves the body without a media type
            }
            // The part is named "file" and keeps the file's own name; with a null media type the
            // body carries no content type.
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(file, mediaType));
            // An unset sharedPrefs throws UninitializedPropertyAccessException before any upload,
            // after the preview and the stored path are already applied.
            if (activity.sharedPrefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                throw null;
            } else {
                uploader.uploadAvatar(String.valueOf(PreferencesHelper.getToken(activity)), part)
                        .enqueue(new SelectGameActivity.ProfileImageUploadCallback());
            }
        }
    }
}
