package app.ui;

import z0.d_2;
import z0.o_2;

public final class HistoryInsertStatement extends d_2 {

    public HistoryInsertStatement(o_2 database) {
        super(database, 1);
    }

    @Override // z0.d_2
    public final String a() {
        // nullif turns id 0 into NULL so SQLite assigns a new rowid, and a conflicting row is
        // skipped.
        return "INSERT OR IGNORE INTO `HistoryModel` (`id`,`word`,`translate`) VALUES (nullif(?, 0),?,?)";
    }
}
