package app.ui;

import android.content.DialogInterface;

/**
 * One listener class serves two dialogs. Index 0 dismisses the dialog.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int index;

    public DialogClickListener(int index) {
        this.index = index;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.index) {
            case 0: {
                dialogInterface.dismiss();
                return;
            }
            // Any index other than 0 returns without dismissing or touching the dialog.
            default: {
                return;
            }
        }
    }
}
