/*
 * Handles an image-pick result: shows the chosen Uri in the round avatar through Picasso and
 * stores a file path for it on the activity.
 */
package app.ui;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.velraRel.german.SelectGameActivity;

import de.hdodenhof.circleimageview.CircleImageView;
import com.squareup.picasso.Picasso;

public final class ImagePickResultHandler implements ActivityResultCallback {
    public final CircleImageView avatarView;

    public final SelectGameActivity activity;

    public ImagePickResultHandler(CircleImageView avatarView,
                                  SelectGameActivity activity) {
        this.avatarView = avatarView;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        Uri uri = (Uri) result;
        // A null result leaves both the avatar and imagePath unchanged.
        if (uri != null) {
            Picasso loader = Picasso.get();
            loader.load(uri).into(this.avatarView, null);
            // String.valueOf turns a null path into the text null.
            this.activity.imagePath = String.valueOf(UriPathUtils.getPath(this.activity, uri));
        }
    }
}
