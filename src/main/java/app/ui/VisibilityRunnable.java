/*
 * Restores a ContactListAdapter button after its animation. Kind 0 handles the speaker pair and
 * any other kind the favorite pair.
 */
package app.ui;

import android.view.View;

public final class VisibilityRunnable implements Runnable {

    public final int kind;
    public final ContactListAdapter adapter;

    public VisibilityRunnable(ContactListAdapter adapter, int kind) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                ContactListAdapter adapter = this.adapter;
                adapter.speakerButton.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the animation's layout space, so the
                // button does not shift.
                adapter.speakerAnimation.setVisibility(View.INVISIBLE);
                return;
            }
            default: {
                ContactListAdapter adapter = this.adapter;
                // The button becomes visible again and the animation is hidden with INVISIBLE, for
                // the same layout reason as the speaker pair.
                adapter.favoriteButton.setVisibility(View.VISIBLE);
                adapter.favoriteAnimation.setVisibility(View.INVISIBLE);
                return;
            }
        }
    }
}
