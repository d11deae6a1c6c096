package app.ui

import android.view.View
import com.velraRel.german.Contacts

/**
 * The star of a ContactAdapter row (shown in landscape). It opens that row's word through
 * openContact, which, unlike a tap on the card, also sends the row position. kind 1 is the only
 * kind in use.
 */
class StarClickListener(val adapter: ContactAdapter, val contact: Contacts, val position: Int, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.openContact(position)
    }
}
