package app.ui;

import android.content.DialogInterface;

import com.velraRel.german.FavoriteActivity;
import com.velraRel.german.SettingsActivity;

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
                int initFlag = FavoriteActivity.initFlag;
                dialogInterface.dismiss();
                return;
            }
            // Any index other than 0 returns without dismissing or touching the dialog.
            default: {
                int initFlag = SettingsActivity.initFlag;
                return;
            }
        }
    }
}
