/*
 * Exposes the provider lists as RxJava Observables backed by Retrofit. getInstance builds one
 * AdobePassApi against ApiHelper's base URL with the user-agent client and a Gson converter, and
 * each country method requests /tve/providers/{country} through the shared threading transformer.
 * Nothing is fetched until an Observable is subscribed.
 */
package com.torderex.sharedcode.utils.auth.ap.delegates;

import com.torderex.sharedcode.networking.locale.LocaleWrapper;
import com.torderex.sharedcode.utils.ApiHelper;
import com.torderex.sharedcode.utils.auth.ap.model.ProvidersResponse;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Wrapper around the TV-provider lists: tier-1, custom and blocked provider ids for each country.
 * They are served under the API base URL. Built on the first call only.
 */
public class AdobePassWrapper {

    private static AdobePassWrapper instance;
    AdobePassApi api;

    /**
     * The public constructor lets another AdobePassApi be passed in directly, apart from the
     * cached instance.
     */
    public AdobePassWrapper(AdobePassApi api) {
        this.api = api;
    }

    public static AdobePassWrapper getInstance() {
        // The base URL and client are read only when the instance is first built, so later changes
        // to them do not reach the cached api.
        if (instance == null) {
            AdobePassApi api = new Retrofit.Builder().baseUrl(ApiHelper.getApiBaseUrl())
                    .client(LocaleWrapper.userAgentClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build().create(AdobePassApi.class);
            instance = new AdobePassWrapper(api);
        }
        return instance;
    }

    public Observable<ProvidersResponse> getEnUSProviders() {
        return api.providers("us").compose(this.<ProvidersResponse>getDefaultTransformers());
    }

    public Observable<ProvidersResponse> getCAProviders() {
        return api.providers("ca").compose(this.<ProvidersResponse>getDefaultTransformers());
    }

    <T> Observable.Transformer<T, T> getDefaultTransformers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // The request runs on the io scheduler and results are delivered on the Android
                // main thread, so subscribers can update views directly.
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public interface AdobePassApi {
        /**
         * With a leading slash, Retrofit resolves the path from the host root and drops any path
         * part of the base URL; country is "us" or "ca" here.
         */
        @GET("/tve/providers/{country}")
        Observable<ProvidersResponse> providers(@Path("country") String country);
    }
}
