/*
 * Wraps a Retrofit client for a concurrency-session REST service and exposes metadata lookup and
 * session create, keep-alive and delete as RxJava Observables. The singleton builds one OkHttp
 * client the first time it is accessed. An interceptor adds basic auth, using the application id
 * with an empty password, and a body-level logger then runs with that header redacted. Every
 * public call pins API version "v2" and resubscribes up to four times on error. Each request runs
 * on a new thread, and its results are delivered on the Android main thread.
 */
package com.torderex.sharedcode.utils.auth.ap.concurrency

import com.torderex.sharedcode.application.ViceApplication
import com.torderex.sharedcode.utils.PreferenceManager
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit

import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

object ConcurrencyApiWrapper {
    private var api: ConcurrencyApi

    init {

        val interceptor = HttpLoggingInterceptor()
        interceptor.level = HttpLoggingInterceptor.Level.BODY
        // Keep the basic-auth credentials out of the request logs
        interceptor.redactHeader("Authorization")

        // Order matters here: the auth interceptor is added before the logger, so the logged
        // request already carries the Authorization header, which the redaction then hides.
        val client = OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .addInterceptor {
                    val request = it.request()
                    val newRequest = request.newBuilder()
                            .addHeader("Authorization", Credentials.basic(ConcurrencyApi.APPLICATION_ID, ""))
                            .url(request.url.toString()).build()
                    it.proceed(newRequest)
                }
                .addInterceptor(interceptor).build()

        // The base URL comes from the "concurrencyApiEnvironment" preference and falls back to the
        // default host when that preference is unset.
        val restAdapter = Retrofit.Builder()
                .baseUrl(PreferenceManager.getInstance(ViceApplication.getContext()).prefs.getString("concurrencyApiEnvironment", "https://streams.adobeprimetime.com/")!!)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()

        api = restAdapter.create(ConcurrencyApi::class.java)
    }

    fun getMetadata(): Observable<Response<ArrayList<String>>> {
        // retry(4) resubscribes on any error, so a failing call can be sent up to five times.
        // Non-2xx replies arrive as Response values rather than errors, so they are not retried.
        return api.metadata("v2")
            .retry(4)
            .compose(getDefaultTransformers<Response<ArrayList<String>>>())
    }

    fun createSession(idp: String, subject: String, metadata: HashMap<String, String>): Observable<Response<ResponseBody>> {
        return api.session("v2", idp, subject, metadata)
            .retry(4)
            .compose(getDefaultTransformers<Response<ResponseBody>>())
    }

    fun keepAliveSession(idp: String, subject: String, sessionId: String, metadata: HashMap<String, String>): Observable<Response<ResponseBody>> {
        return api.sessionKeepAlive("v2", idp, subject, sessionId, metadata)
            .retry(4)
            .compose(getDefaultTransformers<Response<ResponseBody>>())
    }

    fun deleteSession(idp: String, subject: String, sessionId: String): Observable<Response<ResponseBody>> {
        return api.sessionDelete("v2", idp, subject, sessionId)
            .retry(4)
            .compose(getDefaultTransformers<Response<ResponseBody>>())
    }

    /**
     * This is composed after retry, so all attempts run on the one thread created for each
     * subscription. Only the final result or error is moved to the main thread.
     */
    private fun <T> getDefaultTransformers(): Observable.Transformer<T, T> {
        return Observable.Transformer {
            return@Transformer it.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }
}
