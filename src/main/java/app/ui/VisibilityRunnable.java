package app.ui;

/**
 * Restores a button that was hidden while its animation played. Kind 0 restores the next button;
 * any other kind restores the repeat button.
 */
public final class VisibilityRunnable implements Runnable {

    public final int kind;
    public final ContactListAdapter adapter;

    public VisibilityRunnable(ContactListAdapter adapter, int kind) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                ContactListAdapter adapter = this.adapter;
                adapter.nextButton.setVisibility(0);
                // Visibility 4 is INVISIBLE, so the animation keeps its layout space and the
                // button does not shift.
                adapter.secondAnimation.setVisibility(4);
                return;
            }
            default: {
                ContactListAdapter adapter = this.adapter;
                adapter.repeatButton.setVisibility(0);
                adapter.firstAnimation.setVisibility(4);
                return;
            }
        }
    }
}
