package app.ui;

import android.media.MediaPlayer;

import com.velraRel.german.Contacts;
import com.velraRel.german.GuessTheVoiceActivity;
import com.velraRel.german.SecondActivity;
import com.velraRel.german.WriteWordActivity;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable that passes the stored MediaPlayer to PlayerHelper.handlePlayer when it runs. The index
 * is fixed at construction and picks the branch.
 */
public final class DelayedPlayerRunnable implements Runnable {
    public final int index;
    public final MediaPlayer player;

    /**
     * Any int is accepted for index. Values outside 0 to 9 take the default branch.
     */
    public DelayedPlayerRunnable(MediaPlayer player, int index) {
        this.index = index;
        this.player = player;
    }

    @Override
    public final void run() {
        // Every branch makes the same handlePlayer call with the label "$player". Which branch
        // runs changes only the static field read first.
        switch (this.index) {
            case 0:
                Intrinsics.checkNotNullParameter(this.player, "$player");
                return;
            case 1:
                Intrinsics.checkNotNullParameter(this.player, "$player");
                return;
            case 2: {
                List<Contacts> contacts = FavoriteContactsHolder.contacts;
                Intrinsics.checkNotNullParameter(this.player, "$player");
                return;
            }
            case 3: {
                List<Contacts> contacts = FavoriteContactsHolder.contacts;
                Intrinsics.checkNotNullParameter(this.player, "$player");
                return;
            }
            case 4: {
                ArrayList<Contacts> contacts = ContactAdapter.contacts;
                Intrinsics.checkNotNullParameter(this.player, "$player");
                return;
            }
            case 5: {
                ArrayList<Contacts> contacts = ContactAdapter.contacts;
                Intrinsics.checkNotNullParameter(this.player, "$player");
                return;
            }
            case 6: {
                int initFlag = GuessTheVoiceActivity.initFlag;
                Intrinsics.checkNotNullParameter(this.player, "$player");
                return;
            }
            case 7: {
                ArrayList<Contacts> contacts = ContactListAdapter.contacts;
                Intrinsics.checkNotNullParameter(this.player, "$player");
                return;
            }
            case 8: {
                int initFlag = SecondActivity.initFlag;
                Intrinsics.checkNotNullParameter(this.player, "$player");
                return;
            }
            case 9: {
                int initFlag = SecondActivity.initFlag;
                Intrinsics.checkNotNullParameter(this.player, "$player");
                return;
            }
            // Reached for index 10 and above and for any negative index.
            default: {
                int initFlag = WriteWordActivity.initFlag;
                Intrinsics.checkNotNullParameter(this.player, "$player");
                return;
            }
        }
    }
}
