package app.ui;

import z0.d_2;
import z0.o_2;

public final class HistoryDeleteStatement extends d_2 {

    public HistoryDeleteStatement(o_2 database) {
        super(database, 0);
    }

    @Override // z0.d_2
    public final String a() {
        // Deletes rows whose id equals the bound value. When nothing matches, nothing is deleted.
        return "DELETE FROM `HistoryModel` WHERE `id` = ?";
    }
}
