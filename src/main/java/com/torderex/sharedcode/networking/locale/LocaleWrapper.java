package com.torderex.sharedcode.networking.locale;

import com.torderex.sharedcode.BuildConfig;
import com.torderex.sharedcode.application.ViceApplication;
import com.torderex.sharedcode.utils.ApiHelper;
import com.torderex.sharedcode.utils.PreferenceManager;
import com.torderex.sharedcode.utils.ViceAppSettings;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Wrapper around the geo lookup, which tells the country and region of the device's network
 * address. The base URL is the "geoLookupEnvironment" preference, falling back to the lookup URL
 * from app settings. Built on the first call only.
 */
public class LocaleWrapper {

    private static LocaleWrapper instance;
    LocaleApi api;

    public LocaleWrapper(LocaleApi api) {
        this.api = api;
    }

    /** A client with 15-second timeouts that sends the app's User-Agent. */
    public static OkHttpClient userAgentClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request().newBuilder()
                                .header("User-Agent", ApiHelper.getUserAgent())
                                .build();
                        return chain.proceed(request);
                    }
                }).build();
    }

    public static LocaleWrapper getInstance() {
        if (instance == null) {
            String baseUrl = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs()
                    .getString("geoLookupEnvironment", ViceAppSettings.getInstance().valueOf(BuildConfig.geoip_lookup_url));

            LocaleApi api = new Retrofit.Builder().baseUrl(baseUrl)
                    .client(userAgentClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build().create(LocaleApi.class);
            instance = new LocaleWrapper(api);
        }
        return instance;
    }

    /**
     * The lookup runs on the io scheduler and its result arrives on the main thread.
     */
    public Observable<LocaleResponse> getLocaleCountry() {
        return api.lookup()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public interface LocaleApi {
        @GET("/geoip")
        Observable<LocaleResponse> lookup();
    }
}
