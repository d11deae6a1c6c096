package app.ui;

import android.content.Intent;

import com.velraRel.german.WriteWordActivity;

import java.util.ArrayList;

/**
 * Same steps as OpenWriteWordRunnable. It relaunches WriteWordActivity with the same id, favourite
 * flag and list, passes no "isReverse" extra, and finishes the current activity.
 */
public final class RestartWriteWordRunnable implements Runnable {
    public RestartWriteWordRunnable(WriteWordActivity writeWordActivity, int id, boolean fromFavorite, ArrayList favList) {

        this.activity = writeWordActivity;
        this.id = id;
        this.fromFavorite = fromFavorite;
        this.favList = favList;
    }
    public final WriteWordActivity activity;
    public final int id;
    public final boolean fromFavorite;
    public final ArrayList favList;

    @Override
    public final void run() {
        WriteWordActivity writeWordActivity = this.activity;
        int id = this.id;
        boolean fromFavorite = this.fromFavorite;
        ArrayList favList = this.favList;
        Intent intent = new Intent(writeWordActivity, WriteWordActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("fromFavorite", fromFavorite);
        intent.putParcelableArrayListExtra("favList", favList);
        writeWordActivity.startActivity(intent);
        writeWordActivity.finish();
    }
}
