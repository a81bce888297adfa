/*
 * Builds a Retrofit client that sends an authorized DELETE to a temporary-pass reset endpoint and
 * exposes the call as an Rx observable. The constructor runs init once, which sets 15-second
 * timeouts, adds an interceptor that puts a bearer Authorization header on every request, and
 * chooses the base URL. refreshToken then sends the device id, requestor id, pass id and API
 * version. It retries failed attempts and delivers results on the Android main thread. sha256 is a
 * standalone helper that hashes a string to lowercase hex.
 */
package com.torderex.sharedcode.utils.auth.ap.adobetemppass;

import com.torderex.sharedcode.application.ViceApplication;
import com.torderex.sharedcode.utils.PreferenceManager;
import com.torderex.sharedcode.utils.ViceAppSettings;
import com.torderex.sharedcode.utils.auth.ap.delegates.AdobePassDelegate;

import java.security.MessageDigest;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.DELETE;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RefreshTokenApiWrapper {

    private RefreshTokenApi api;
    private final static String baseUrl_prod = "https://mgmt.auth.adobe.com";
    private final static String baseUrl_staging = "https://mgmt.auth-staging.adobe.com/";
    private final static String apiVersion = "v2.1";

    public RefreshTokenApiWrapper() {
        init();
    }

    private void init() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS);

        // The interceptor runs on every request, so the header value is read from settings at send
        // time rather than once at construction.
        clientBuilder.addInterceptor(
                chain -> {
                    Request original = chain.request();
                    Request request = original.newBuilder()
                            .addHeader("Authorization", "Bearer " +
                                    ViceAppSettings.getInstance().valueOf("0ICHgGp0sAHoNYWUIhAa/XocQXBd6x2IxnJHv4keo74="))
                            .url(original.url().toString())
                            .build();

                    return chain.proceed(request);
                });

        // A stored "tempPassApiEnvironment" preference wins when present; only without it does the
        // delegate's production flag pick between the two constants. Because the endpoint path
        // starts with "/", it resolves from the host root with either base URL.
        String baseUrl = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getString("tempPassApiEnvironment", AdobePassDelegate.isAdobeProductionEnvironment() ? baseUrl_prod : baseUrl_staging);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(clientBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        api = retrofit.create(RefreshTokenApi.class);
    }

    /**
     * Each call starts a new request with the delegate's current device id. retry(MAX_PASSES)
     * resubscribes up to 4 times after an error, so there are at most 5 attempts before onError is
     * reached. The work runs on the IO scheduler and results arrive on the main thread.
     */
    Observable<retrofit2.Response<ResponseBody>> refreshToken() {
        String deviceId = AdobePassDelegate.getInstance().getDeviceId();

        return api.refreshToken(apiVersion,
                deviceId,
                ViceAppSettings.getInstance().valueOf("GiRdJ4yCwVxLQ1DivuYoGA=="),
                TempPassConstants.MPVD_ID_TEMP_PASS)
                .retry(TempPassConstants.MAX_PASSES)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The version fills the {version} path segment, and the other three values go out as query
     * parameters. Callers receive the raw Retrofit Response, so any HTTP status reaches onNext.
     */
    public interface RefreshTokenApi {
        @DELETE("/reset-tempass/{version}/reset")
        Observable<retrofit2.Response<ResponseBody>> refreshToken(
                @Path("version") String api,
                @Query("device_id") String deviceId,
                @Query("requestor_id") String reqId,
                @Query("mvpd_id") String tempPassId);
    }

    /**
     * Each digest byte is masked with 0xff to get its unsigned value, and single-digit results are
     * zero-padded (byte 0x0a gives "a", then "0a"). The result is therefore always 64 hex
     * characters. Checked exceptions are wrapped in a RuntimeException.
     */
    public static String sha256(String base) {
        try{
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(base.getBytes("UTF-8"));
            StringBuffer hexString = new StringBuffer();

            for (int i = 0; i < hash.length; i++) {
                String hex = Integer.toHexString(0xff & hash[i]);
                if(hex.length() == 1) hexString.append('0');
                hexString.append(hex);
            }

            return hexString.toString();
        } catch(Exception ex){
            throw new RuntimeException(ex);
        }
    }
}
