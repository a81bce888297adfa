/*
 * Declares a Retrofit interface for a session-concurrency service that can create a session for an
 * identity provider and subject, keep an existing session alive, delete it, and fetch a list of
 * metadata field names. Every call returns an RxJava 1 Observable of the whole Retrofit Response,
 * so callers see status codes and headers for non-2xx replies instead of receiving an error. The
 * caller supplies the version path segment. The companion holds the base URLs, the version string
 * and the application id used when requests are built.
 */
package com.torderex.sharedcode.utils.auth.ap.concurrency

import com.torderex.sharedcode.utils.ViceAppSettings
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import rx.Observable

interface ConcurrencyApi {
    @DELETE("/{version}/sessions/{idp}/{subject}/{session}")
    fun sessionDelete(@Path("version") apiVersion: String,
                      @Path("idp") idp: String,
                      @Path("subject") userId: String,
                      @Path("session") sessionId: String): Observable<Response<ResponseBody>>

    /**
     * The POST goes to the subject collection, and the field map is sent as the url-encoded form
     * body.
     */
    @FormUrlEncoded
    @POST("/{version}/sessions/{idp}/{subject}")
    fun session(@Path("version") apiVersion: String,
                       @Path("idp") idp: String,
                       @Path("subject") userId: String,
                       @FieldMap fields: Map<String, String>): Observable<Response<ResponseBody>>

    /**
     * This is the same form POST, but addressed to one existing session under the subject.
     */
    @FormUrlEncoded
    @POST("/{version}/sessions/{idp}/{subject}/{session}")
    fun sessionKeepAlive(@Path("version") apiVersion: String,
                         @Path("idp") idp: String,
                         @Path("subject") userId: String,
                         @Path("session") sessionId: String,
                         @FieldMap fields: Map<String, String>): Observable<Response<ResponseBody>>

    /**
     * The body is decoded as a list of field names, which the manager uses as keys into the user's
     * metadata.
     */
    @GET("/{version}/metadata")
    fun metadata(@Path("version") apiVersion: String): Observable<Response<ArrayList<String>>>

    companion object Factory {
        // The value is read once, when the companion is first initialized, and a null setting
        // becomes an empty string.
        internal val APPLICATION_ID: String = ViceAppSettings.getInstance().valueOf("GiQBWql4c+DJZBYJMvGWglCqwS0FbGKaxmi8xFedzF2w+Vj1LKvkNv08wE20zR1J") ?: ""

        const val BASE_URL_PROD = "https://streams.adobeprimetime.com/"
        const val BASE_URL_STAGING = "http://streams-stage.adobeprimetime.com/"
        const val VERSION = "v2"
    }
}
