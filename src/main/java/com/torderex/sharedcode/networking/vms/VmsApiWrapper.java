/*
 * Fetches video playback data from a VMS endpoint through Retrofit and RxJava. getInstance builds
 * the wrapper once and caches it: an OkHttp client with 15-second timeouts and a User-Agent
 * interceptor, and a base URL read from preferences, so that URL is fixed after the first call.
 * videoInfo signs a path that carries an expiry time and a random number using hmacDigest, and
 * adds the provider id when one is known. It returns an Observable that works on the IO scheduler
 * and delivers on the main thread.
 */
package com.torderex.sharedcode.networking.vms;

import com.torderex.sharedcode.application.ViceApplication;
import com.torderex.sharedcode.utils.ApiHelper;
import com.torderex.sharedcode.utils.PreferenceManager;
import com.torderex.sharedcode.utils.ViceAppSettings;
import com.torderex.sharedcode.utils.auth.ap.delegates.AdobePassDelegate;
import com.torderex.sharedcode.utils.auth.model.IProvider;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VmsApiWrapper {

  private static VmsApiWrapper instance;
  VmsApi api;

  public static VmsApiWrapper getInstance() {

    if (instance == null) {
      OkHttpClient okClient = new OkHttpClient.Builder()
              .connectTimeout(15, TimeUnit.SECONDS)
              .readTimeout(15, TimeUnit.SECONDS)
              .writeTimeout(15, TimeUnit.SECONDS)
              .addInterceptor(new Interceptor() {
                // Runs for every request, so the User-Agent is read from ApiHelper each time;
                // header() replaces any existing value instead of adding a second one.
                @Override
                public Response intercept(Chain chain) throws IOException {
                  Request request = chain.request();
                  Request.Builder builder = request.newBuilder().header("User-Agent",
                          ApiHelper.getUserAgent());
                  Request newRequest = builder.build();

                  return chain.proceed(newRequest);
                }
              }).build();

      // The base URL is the vmsApiEnvironment preference, falling back to the ViceAppSettings
      // value for the string chosen by ApiHelper.isProdEnv(). Because the endpoint paths start
      // with a slash, Retrofit resolves them from the host root.
      VmsApi api = new Retrofit.Builder().baseUrl(PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getString("vmsApiEnvironment", ViceAppSettings.getInstance().valueOf(
              ApiHelper.isProdEnv() ? "HHStP2JuDnP3q6ye8Kjm56Df8SN0fvZQhaye+Br01Tc="
                      : "Rvc30ip+95HIi5rXmZZUWkpiN2zztm3zECgEHgkpmDoj1xGVWkjjjW4HQWK6+QX4")))
              .client(okClient)
              .addConverterFactory(GsonConverterFactory.create())
              .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
              .build().create(VmsApi.class);
      instance = new VmsApiWrapper(api);
    }
    return instance;
  }

  public static final String VMS_VERSION = "v1.1";

  public VmsApiWrapper(VmsApi api) {
    this.api = api;
  }

  <T> Observable.Transformer<T, T> getDefaultTransformers() {
    // The Retrofit Observable makes its call on the subscribing thread, so subscribeOn moves that
    // work to the IO pool, and observeOn delivers results and errors on the main thread.
    return new Observable.Transformer<T, T>() {
      @Override
      public Observable<T> call(Observable<T> observable) {

        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
      }
    };
  }

  public interface VmsApi {
    @GET("/{version}/preplay/{preplay}")
    Observable<VmsResponseData> videoInfo(@Path("version") String version, @Path("preplay") String preplay,
                                          @Query("platform") String platform, @Query("signature") String signature,
                                          @Query("expires") String expires, @Query("rn") String rn,
                                          @Query("kruxid") String kruxid, @Query("ksg") String ksg,
                                          @Query("mvpd") String mvpdId, @Query("tvetoken") String tveToken);
  }

  public Observable<VmsResponseData> videoInfo(String preplayId, String tveToken) {
    // The expiry is the current Unix time in seconds plus 60: at 5,000,000 ms that is 5000 + 60,
    // giving "5060".
    String expires = Integer.toString((int) (System.currentTimeMillis() / 1000) + (60));
    // nextInt(999999) yields 0 to 999998, written without padding.
    String rn = Integer.toString((int) (new Random().nextInt(999999)));

    // This is the signed string, for example "/v1.1/preplay/abc?expires=5060&rn=42" for preplayId
    // abc. The same expires and rn strings are also sent as query parameters below.
    String urlString = "/" + VMS_VERSION + "/preplay/" + preplayId + "?expires=" + expires + "&rn=" + rn;

    // The key is the vmsApiKey preference, or, when that is unset, the ViceAppSettings value for
    // the string picked by ApiHelper.isProdEnv().
    String signature = hmacDigest(urlString,
            PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getString("vmsApiKey", ViceAppSettings.getInstance().valueOf(ApiHelper.isProdEnv()
                    ? "Y8UQHanQcqgWifTZsBptpvL+uY20K/zCDcVQpLOX8Qv67QlfgSOzvLGCk/SLXQw8w3NmX9qNo9HOE5WItQrenlyvTWo8jJY09I9Tq+aXYj4="
                    : "CryNwF+NBNoxQdr6uoFtM44++yKHHx+HKGhM3UmTveG6NJNe6VuZWviTlFC2Tz/u5M1MDsYaTA9PbMqiZjLVMvpb+//yUWaOLe6zmTmH2Fg=")),
            "HmacSHA256");

    // A missing delegate or provider leaves mvpdId null, so no mvpd parameter is sent.
    IProvider provider = AdobePassDelegate.getInstance() != null ? AdobePassDelegate.getInstance().getProvider() : null;
    String mvpdId = provider != null ? provider.getId() : null;

    return api.videoInfo(VMS_VERSION, preplayId, "android", signature,
            expires, rn, null, null, mvpdId, tveToken)
            .compose(VmsApiWrapper.this.<VmsResponseData>getDefaultTransformers());
  }

  /**
   * Returns the MAC of msg, keyed with the UTF-8 bytes of keyString, as lowercase hex with two
   * characters per byte, so HmacSHA256 yields 64 characters. If any of the three caught exceptions
   * occurs, digest stays null and the method returns null.
   */
  public static String hmacDigest(String msg, String keyString, String algo) {
    String digest = null;
    try {
      Mac mac = Mac.getInstance(algo);
      SecretKeySpec key = new SecretKeySpec((keyString).getBytes("UTF-8"), algo);
      mac.init(key);

      byte[] bytes = mac.doFinal(msg.getBytes());

      StringBuffer hash = new StringBuffer();
      for (int i = 0; i < bytes.length; i++) {
        // Masking with 0xFF makes a negative byte such as -1 read as 255, giving "ff". A byte of
        // 10 gives "a", which the next step pads to "0a".
        String hex = Integer.toHexString(0xFF & bytes[i]);
        if (hex.length() == 1) {
          hash.append('0');
        }
        hash.append(hex);
      }
      digest = hash.toString();
    } catch (InvalidKeyException e) {
    } catch (NoSuchAlgorithmException e) {
    } catch (UnsupportedEncodingException e) {
    }
    return digest;
  }
}
