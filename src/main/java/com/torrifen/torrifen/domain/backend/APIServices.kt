package com.torrifen.torrifen.domain.backend

import android.os.Handler
import android.os.Looper

import com.torrifen.torrifen.utils.helpers.Constants

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The Retrofit service on Constants.baseUrl, built again when the base URL has changed.
 */
object APIServices {
    private var baseUrl: String? = null
    private var service: APiInterface? = null

    val apiService: APiInterface
        @JvmName("apiService") get() = getApiService()

    @JvmStatic
    @Synchronized
    fun getApiService(): APiInterface {
        if (service == null || baseUrl != Constants.baseUrl) {
            baseUrl = Constants.baseUrl
            service = Retrofit.Builder()
                .baseUrl(Constants.baseUrl)
                .client(OkHttpClient.Builder().addInterceptor(TokenInterceptor()).build())
                .addConverterFactory(GsonConverterFactory.create())
                // Callbacks touch views: deliver them on the main thread, as Retrofit does on a device.
                .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                .build()
                .create(APiInterface::class.java)
        }
        return service!!
    }
}
