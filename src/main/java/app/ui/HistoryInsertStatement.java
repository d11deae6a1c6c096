/*
 * Room shared statement adding a HistoryModel row; nullif stores an id of 0 as NULL, and OR IGNORE
 * skips conflicting rows.
 */
package app.ui;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class HistoryInsertStatement extends SharedSQLiteStatement {

    public HistoryInsertStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `HistoryModel` (`id`,`word`,`translate`) VALUES (nullif(?, 0),?,?)";
    }
}
