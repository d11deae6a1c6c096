/*
 * Scrolls a ContactAdapter list to the item just before a shared index, posted as a Runnable.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicInteger;

public final class ScrollRunnable implements Runnable {

    public final int kind;
    public final ContactAdapter adapter;
    public final AtomicInteger itemIndex;

    public ScrollRunnable(ContactAdapter adapter, AtomicInteger itemIndex, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.itemIndex = itemIndex;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Both branches do the same thing. The index is read when run() executes, not when the
        // task is made, so later updates to the shared AtomicInteger count: 7 gives 6, and 0 gives
        // -1.
        switch (this.kind) {
            case 0: {
                ContactAdapter adapter = this.adapter;
                AtomicInteger itemIndex = this.itemIndex;
                adapter.layoutManager.scrollToPositionWithOffset(itemIndex.get() - 1, 20);
                return;
            }
            default: {
                ContactAdapter adapter = this.adapter;
                AtomicInteger itemIndex = this.itemIndex;
                adapter.layoutManager.scrollToPositionWithOffset(itemIndex.get() - 1, 20);
                return;
            }
        }
    }
}
