package app.ui;

import com.velraRel.german.Contacts;
import com.velraRel.german.SaveHistoryModel;

import s5.a0_2;
import s5.b_2;
import s5.d_2;

/**
 * Callback for the save-history call made from a ContactAdapter.
 */
public final class SaveHistoryCallback2 implements d_2<SaveHistoryModel> {
    public final ContactAdapter fragment;
    public final Contacts contact;

    public SaveHistoryCallback2(ContactAdapter contactAdapter, Contacts contacts) {
        this.fragment = contactAdapter;
        this.contact = contacts;
    }

    // Failures are ignored
    @Override // s5.d_2
    public final void a(b_2<SaveHistoryModel> call, Throwable t) {
    }

    @Override // s5.d_2
    public final void b(b_2<SaveHistoryModel> call, a0_2<SaveHistoryModel> response) {
        // Runs for any response that reaches b; its status and body are never read.
        this.fragment.controller.saveHistory("1", this.contact.getId());
    }
}
