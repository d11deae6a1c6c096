/*
 * Takes the correct and wrong counts kept since the last report and sends them through WordApi,
 * with the stored token and their sum as the total. The rank list is filled from the reply's
 * rank_list. The request runs asynchronously, and both callbacks hide the progress bar first. A
 * reply without a body, or a call that fails, ends in an error dialog and no list.
 */
package com.velraRel.german

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.ApiClientBuilder
import app.ui.PreferencesHelper
import app.ui.RankAdapter
import app.ui.WordApi
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import toast.MessageHelper

/**
 * Reports the answers given since the last report to the server and shows the rank list it
 * answers with. The reported counters start again from 0.
 */
class RankListActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rank_list)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        val rankRv = findViewById<RecyclerView>(R.id.rankRv)
        val progressBar = findViewById<ProgressBar>(R.id.rankProgress)
        rankRv.layoutManager = LinearLayoutManager(this)
        findViewById<ImageView>(R.id.backBtn).setOnClickListener { finish() }

        // These values are read before the call, and the callback subtracts exactly these values,
        // not whatever the counters hold when the reply arrives.
        val correct = PreferencesHelper.getCorrectAnswerTemporary(this)
        val inCorrect = PreferencesHelper.getWrongAnswerTemporary(this)
        val api = ApiClientBuilder().build().create(WordApi::class.java)
        api.sendGameRequest(PreferencesHelper.getToken(this).toString(), (correct + inCorrect).toString(), correct.toString(), inCorrect.toString())
            .enqueue(object : Callback<GameRequestModel> {
                override fun onResponse(call: Call<GameRequestModel>, response: Response<GameRequestModel>) {
                    progressBar.visibility = View.GONE
                    val body = response.body()
                    if (body == null) {
                        // A reply outside 2xx leaves body() null. A 401 is read as the user having
                        // no accepted login yet, and any other code as a server problem.
                        showError(if (response.code() == 401) "Please First Submit Your Email" else "Please try again later")
                        return
                    }
                    // Reported: what is answered from now on goes into the next report.
                    PreferencesHelper.setCorrectAnswerTemporary(this@RankListActivity, PreferencesHelper.getCorrectAnswerTemporary(this@RankListActivity) - correct)
                    // Same as for correct answers. If 3 wrong answers were sent and 1 more was
                    // given while the request ran, 4 - 3 leaves 1 for the next report. Setting the
                    // counter to 0 would lose that answer.
                    PreferencesHelper.setWrongAnswerTemporary(this@RankListActivity, PreferencesHelper.getWrongAnswerTemporary(this@RankListActivity) - inCorrect)
                    rankRv.adapter = RankAdapter(body.rank_list)
                }

                override fun onFailure(call: Call<GameRequestModel>, t: Throwable) {
                    // When no reply arrives, neither counter is touched, so the same answers are
                    // sent again on the next visit.
                    progressBar.visibility = View.GONE
                    showError("Check your connection")
                }
            })
    }

    /**
     * The application context is used only to load the font, and the dialog is shown on this
     * activity.
     */
    private fun showError(message: String) {
        val typeface = ResourcesCompat.getFont(applicationContext, R.font.inter_medium)
        MessageHelper.AlertHelper.show(this, "Error", message, 2, typeface)
    }
}
