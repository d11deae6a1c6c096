/*
 * Scrolls MainWordsAdapter's list so the item before the shared counter sits 20 pixels below the
 * top; PlaybackRunnable2 posts it to the main looper once per word during playback. Both modes run
 * the same steps.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicInteger;

public final class ScrollToItemRunnable implements Runnable {

    public final int mode;

    public ScrollToItemRunnable(MainWordsAdapter holder, AtomicInteger itemIndex, int mode) {
        this.mode = mode;
        this.owner = holder;
        this.itemIndex = itemIndex;
    }

    public final MainWordsAdapter owner;
    public final AtomicInteger itemIndex;

    @Override
    public final void run() {
        MainWordsAdapter holder;
        switch (mode) {
            case 0: {
                holder = this.owner;
                AtomicInteger index = this.itemIndex;
                // Minus one because the poster increments right after posting: if this runs after
                // that, a counter of 3 scrolls to position 2, the word just started.
                holder.layoutManager.scrollToPositionWithOffset(index.get() - 1, 20);
                return;
            }
            default: {
                holder = this.owner;
                AtomicInteger index = this.itemIndex;
                holder.layoutManager.scrollToPositionWithOffset(index.get() - 1, 20);
                return;
            }
        }
    }
}
