package app.ui;

import z0.o_2;

public final class HistoryDao implements HistoryDaoContract {
    /**
     * Builds both statements against the database without keeping either one.
     */
    public HistoryDao(o_2 database) {
        new HistoryInsertStatement(database);
        new HistoryDeleteStatement(database);
    }
}
