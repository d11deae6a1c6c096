package app.ui;

/**
 * The history table's data access, implemented by HistoryDao.
 */
public interface HistoryDaoContract {
}
