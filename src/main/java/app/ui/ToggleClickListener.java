/*
 * Handles two click kinds chosen at construction. Kind 0 flips the repeat flag of a
 * FavoriteActivity's ContactAdapter and shows the matching icon in the ImageView payload. Any
 * other kind replays the voice of the first contact in a list payload on a GuessTheVoiceActivity.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import com.velraRel.german.Contacts;
import com.velraRel.german.FavoriteActivity;
import com.velraRel.german.GuessTheVoiceActivity;
import com.velraRel.german.R;

import java.util.List;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

public final class ToggleClickListener implements View.OnClickListener {
    public final AppCompatActivity host;
    /**
     * An ImageView for kind 0, a List of Contacts for every other kind; a mismatch fails the cast
     * in onClick.
     */
    public final Object payload;
    public final int kind;

    public ToggleClickListener(AppCompatActivity host, Object payload, int kind) {
        this.kind = kind;
        this.host = host;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                FavoriteActivity host = (FavoriteActivity) this.host;
                ImageView imageView = (ImageView) this.payload;
                ContactAdapter adapter = host.adapter;
                // A null adapter throws NullPointerException; no catch surrounds it, so the click
                // fails.
                Intrinsics.checkNotNull(adapter);
                int iconRes;
                if (adapter.repeat) {
                    ContactAdapter adapter2 = host.adapter;
                    Intrinsics.checkNotNull(adapter2);
                    adapter2.repeat = false;
                    // Example: repeat true becomes false with the plain repeat icon; false becomes
                    // true with repeat_enable.
                    iconRes = R.drawable.repeat;
                } else {
                    ContactAdapter adapter3 = host.adapter;
                    Intrinsics.checkNotNull(adapter3);
                    adapter3.repeat = true;
                    iconRes = R.drawable.repeat_enable;
                }
                imageView.setImageDrawable(ContextCompat.getDrawable(host, iconRes));
                break;
            default:
                GuessTheVoiceActivity host2 = (GuessTheVoiceActivity) this.host;
                List list = (List) this.payload;
                PreferencesHelper prefs = host2.sharedPrefs;
                if (prefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                    throw null;
                } else {
                    // The prefs and the three audio URIs of item 0 go to playVoice; an empty list
                    // makes get(0) throw.
                    host2.playVoice(prefs, ((Contacts) list.get(0)).getAuto(), ((Contacts) list.get(0)).getAuto2(), ((Contacts) list.get(0)).getAuto3());
                    break;
                }
        }
    }
}
