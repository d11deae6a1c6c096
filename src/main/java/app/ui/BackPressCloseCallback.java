/*
 * Back-press callback, enabled as soon as it is built, that finishes the whole activity hosting
 * the given dialog fragment rather than only dismissing the dialog.
 */
package app.ui;

import androidx.activity.OnBackPressedCallback;

public final class BackPressCloseCallback extends OnBackPressedCallback {

    public final WordDialogFragment fragment;

    public BackPressCloseCallback(WordDialogFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        fragment.requireActivity().finish();
    }
}
