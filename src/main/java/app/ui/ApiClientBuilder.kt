package app.ui

import android.os.Handler
import android.os.Looper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Every build makes a new client for baseUrl, so a change of baseUrl applies to later builds only.
 * Callbacks run on the Android main thread.
 */
class ApiClientBuilder {
    fun build(): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
        .build()

    companion object {
        /** The server on this machine unless the "api.base.url" system property says otherwise. */
        @JvmField
        var baseUrl: String = System.getProperty("api.base.url") ?: "http://127.0.0.1:8080/"
    }
}
