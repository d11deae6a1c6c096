package com.velraRel.german

import android.view.View
import s5.a0_2
import s5.b_2
import s5.d_2

/**
 * Refreshes the history adapter after a request.
 */
internal class SaveHistoryCallback(
    private val activity: HistoryActivity,
    private val position: Int,
    private val subCategoryRv: androidx.recyclerview.widget.RecyclerView
) : d_2<SaveHistoryModel> {

    override fun b(call: b_2<SaveHistoryModel>, response: a0_2<SaveHistoryModel>) {
        // Reads the activity's lateinit fields, so it must run after the list response.
        activity.historyAdapter.notifyDataSetChanged()

        // Oxirgi elementdan keyin RecyclerViewni yopish
        if (position == activity.historyItems.size - 1) {

            subCategoryRv.visibility = View.INVISIBLE
        }
    }

    override fun a(call: b_2<SaveHistoryModel>, t: Throwable) {

    }
}
