/*
 * Room shared statement deleting one HistoryModel row; its single placeholder is bound to the
 * row's id.
 */
package app.ui;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class HistoryDeleteStatement extends SharedSQLiteStatement {

    public HistoryDeleteStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `HistoryModel` WHERE `id` = ?";
    }
}
