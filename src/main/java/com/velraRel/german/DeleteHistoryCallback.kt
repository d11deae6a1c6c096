package com.velraRel.german

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Takes the entry at position off the history list once the server has deleted it.
 */
internal class DeleteHistoryCallback(
    private val activity: HistoryActivity,
    private val position: Int
) : Callback<SaveHistoryModel> {

    override fun onResponse(call: Call<SaveHistoryModel>, response: Response<SaveHistoryModel>) {
        // A refused request (an unknown token, say) leaves the entry on the list.
        if (response.isSuccessful && position < activity.historyItems.size) {
            activity.historyItems.removeAt(position)
            activity.historyAdapter.notifyDataSetChanged()
        }
    }

    override fun onFailure(call: Call<SaveHistoryModel>, t: Throwable) {

    }
}
