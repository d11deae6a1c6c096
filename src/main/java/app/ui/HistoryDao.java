/*
 * Creates insert and delete statements for HistoryModel rows on the given database.
 */
package app.ui;

import androidx.room.RoomDatabase;

public final class HistoryDao implements HistoryDaoContract {
    public HistoryDao(RoomDatabase database) {
        new HistoryInsertStatement(database);
        new HistoryDeleteStatement(database);
    }
}
