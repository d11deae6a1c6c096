package com.velraRel.german

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Answer to one delete request of "delete all" (DeleteAllPositiveListener): the word loses its
 * local favourite flag and its row, and the list hides once the last row is gone. position is
 * where the word stood when its request went out; earlier answers move the rows, so the row is
 * found by the word itself.
 */
class FavoriteActivityCallback(
    private val activity: FavoriteActivity,
    private val contact: Contacts,
    private val recyclerView: RecyclerView,
    private val position: Int
) : Callback<SaveHistoryModel> {

    override fun onResponse(call: Call<SaveHistoryModel>, response: Response<SaveHistoryModel>) {
        activity.wordRepository!!.updateFavorite("0", contact.id)
        val index = activity.favorites.indexOf(contact)
        if (index >= 0) {
            activity.favorites.removeAt(index)
            recyclerView.adapter?.notifyItemRemoved(index)
        }
        if (activity.favorites.isEmpty()) recyclerView.visibility = View.INVISIBLE
    }

    override fun onFailure(call: Call<SaveHistoryModel>, t: Throwable) {
    }
}
