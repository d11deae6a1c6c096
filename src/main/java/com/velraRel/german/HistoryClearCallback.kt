/*
 * Reacts to a history-clear reply for one position by refreshing the adapter and hiding the list
 * when that position is the last index; failures change nothing.
 */
package com.velraRel.german

import android.view.View
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class HistoryClearCallback(
    private val activity: HistoryActivity,
    private val position: Int,
    private val subCategoryRv: androidx.recyclerview.widget.RecyclerView
) : Callback<SaveHistoryModel> {

    /**
     * Runs for error replies too; with five items, only position 4 hides the list.
     */
    override fun onResponse(call: Call<SaveHistoryModel>, response: Response<SaveHistoryModel>) {
        activity.historyAdapter.notifyDataSetChanged()

        // Oxirgi elementdan keyin RecyclerViewni yopish
        if (position == activity.historyItems.size - 1) {

            subCategoryRv.visibility = View.INVISIBLE
        }
    }

    override fun onFailure(call: Call<SaveHistoryModel>, t: Throwable) {

    }
}
