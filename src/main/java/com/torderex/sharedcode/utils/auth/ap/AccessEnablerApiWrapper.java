/*
 * Builds a Retrofit client for the Adobe Pass production or staging host and exposes two
 * form-encoded POST calls as RxJava Observables. prepareClient must run first. It builds an OkHttp
 * client with 15-second timeouts and an interceptor that adds every header in the given map to
 * each request, then stores the created API in the enum singleton's api field. Until then,
 * authenticateSaml and regCode fail with a NullPointerException on that field. Both calls retry on
 * error and run on the IO scheduler, with results delivered on the Android main thread. buildUrl
 * is a standalone static helper that builds a URL string.
 */
package com.torderex.sharedcode.utils.auth.ap;

import com.adobe.adobepass.accessenabler.utils.Utils;
import com.torderex.sharedcode.utils.auth.ap.delegates.AdobePassDelegate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public enum AccessEnablerApiWrapper {

    INSTANCE;

    /**
     * Replaced on every prepareClient call, so later calls use the most recently chosen host and
     * headers.
     */
    private AccessEnablerApi api;

    /**
     * The interceptor reads the header map at request time rather than at build time, so entries
     * changed in that map later still reach requests; a null map adds no headers.
     */
    public AccessEnablerApiWrapper prepareClient(final HashMap<String, String> header) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    Request.Builder builder = request.newBuilder();
                    if (header != null) {
                        for (Map.Entry<String, String> mapEntry : header.entrySet()) {
                            // addHeader appends, so a name the request already carries ends up
                            // with two values.
                            builder.addHeader(mapEntry.getKey(), mapEntry.getValue());
                        }
                    }
                    Request newRequest = builder.url(request.url().toString()).build();

                    Response response = chain.proceed(newRequest);
                    return response;
                })
                .build();

        // The host is fixed when the client is built; if the environment flag changes,
        // prepareClient has to run again to switch hosts.
        String host = AdobePassDelegate.isAdobeProductionEnvironment() ? "sp.auth.adobe.com" : "sp.auth-staging.adobe.com";

        Retrofit restAdapter = new Retrofit.Builder()
                .baseUrl("https://" + host)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        api = restAdapter.create(AccessEnablerApi.class);

        // Returns the singleton so a call can be chained, as in
        // prepareClient(headers).authenticateSaml(form).
        return INSTANCE;
    }

    Observable<retrofit2.Response<ResponseBody>> authenticateSaml(Map<String, String> formData) {
        // Because the result is a Retrofit Response wrapper, HTTP error statuses arrive as normal
        // emissions; only transport failures reach retry(4), which resubscribes up to four more
        // times, so at most five requests are sent.
        return api.authenticateSaml(formData)
                .retry(4)
                .compose(this.<retrofit2.Response<ResponseBody>>getDefaultTransformers());
    }

    /**
     * requestorId fills the {requestor_id} path segment, queryParams go into the URL and formData
     * into the form body.
     */
    Observable<retrofit2.Response<ResponseBody>> regCode(String requestorId, Map<String, String> queryParams, Map<String, String> formData) {
        return api.regCode(requestorId, queryParams, formData)
                .retry(4)
                .compose(this.<retrofit2.Response<ResponseBody>>getDefaultTransformers());
    }

    //Helpers
    private <T> Observable.Transformer<T, T> getDefaultTransformers() {
        // subscribeOn puts the network work on the IO pool, and observeOn delivers results on the
        // main thread so subscribers can touch views.
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static String buildUrl(String url, HashMap<String, String> queryParams, boolean secure) {
        String paramStr = "";
        if(queryParams != null) {
            ArrayList<String> queryItems = new ArrayList<>();
            for (Map.Entry<String, String> mapEntry : queryParams.entrySet()) {
                queryItems.add(mapEntry.toString());
            }
            // Entries are passed to Utils.joinStrings with "&" as the separator.
            paramStr += Utils.joinStrings(queryItems, "&");
        }
        // A null or empty map leaves paramStr empty, so no "?" is added.
        if (paramStr.length() > 0) {
            paramStr = "?" + paramStr;
        }
        String httpStr = secure ? "https://" : "http://";
        return httpStr + url + paramStr;
    }

    //API base
    public interface AccessEnablerApi {

        /**
         * The leading "/" makes Retrofit resolve the path against the host root, not against any
         * path in the base URL.
         */
        @FormUrlEncoded
        @POST("/adobe-services/authenticate/saml")
        Observable<retrofit2.Response<ResponseBody>> authenticateSaml(@FieldMap Map<String, String> formData);

        @FormUrlEncoded
        @POST("/reggie/v1/{requestor_id}/regcode")
        Observable<retrofit2.Response<ResponseBody>> regCode(@Path("requestor_id") String requestorId,
                                                   @QueryMap Map<String, String> queryParams,
                                                   @FieldMap Map<String, String> formData);
    }
}
