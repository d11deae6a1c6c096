/*
 * Dialog click listener whose kind, fixed at construction, chooses the action: kind 0 dismisses
 * the dialog.
 */
package app.ui;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0: {
                dialogInterface.dismiss();
                return;
            }
            // Any kind other than 0 returns without dismissing or touching the dialog.
            default: {
                return;
            }
        }
    }
}
