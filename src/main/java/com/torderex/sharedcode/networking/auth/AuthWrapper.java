/*
 * Obtains access tokens through Retrofit and keeps them in shared preferences. getInstance lazily
 * builds a singleton: it picks the base URL and client credentials from a secondary URL set by
 * changeBaseUrl or from the stored environment and edge preferences, and adds an interceptor that
 * turns each request into a form POST carrying those credentials and either a client-credentials
 * or a refresh-token grant. authToken runs the call synchronously or queues it. handleAuthResponse
 * stores the access token, refresh token and expiry, and on token error codes clears them through
 * invalidateAuth, which rebuilds this and two other singletons.
 */
package com.torderex.sharedcode.networking.auth;

import android.content.SharedPreferences;

import com.torderex.sharedcode.application.ViceApplication;
import com.torderex.sharedcode.networking.domain.ApiWrapper;
import com.torderex.sharedcode.networking.domain.DataFetcher;
import com.torderex.sharedcode.utils.PreferenceManager;
import com.torderex.sharedcode.utils.ViceAppSettings;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.POST;
import retrofit2.http.Path;

import timber.log.Timber;

public class AuthWrapper{
    /**
     * Shared by every static method; null until getInstance first runs and briefly again during
     * resetInstance.
     */
    private static AuthWrapper instance;
    /**
     * Sent as client_id in every token request; getInstance reassigns it per environment, and the
     * interceptor reads the current static value each time a request is made.
     */
    private static String key = ViceAppSettings.getInstance().valueOf("/GbleWSP4ZjuLHmQblR3y99FFb0Uacnlms0wgGFWbU1PRfi2JXrlfaQ9MXIcFJWC");
    private static String secret = ViceAppSettings.getInstance().valueOf("ovt+/kIIuT1TNExp9rMXPE4MtlhJnYgBQGqxskvmcUSY2mF5j/WQSLBqjmN5DpkF");
    /**
     * Set only by changeBaseUrl; when non-empty it overrides the stored environment choice.
     */
    private static String secondaryBaseUrl;
    /**
     * Base URL for the Retrofit instance; getInstance overwrites it in every branch before
     * building.
     */
    private static String apiEnvironmentBaseUrlCheck = ViceAppSettings.getInstance().valueOf("W64rQYsqngfnDn+IHmj7Cr8we2OG5VXT2AAIpFjAHyU=");
    /**
     * Preference keys shared by the methods that store, read and clear tokens.
     */
    public static String AUTH_TOKEN_PREFERENCE = "Auth_TokenPref";
    public static String AUTH_TOKEN_EXPIRATION_PREFERENCE ="Auth_Token_Expiration_Pref";
    public static String REFRESH_TOKEN_PREFERENCE ="Refresh_Token_Pref";

    private AuthApi api;
    /**
     * Accepts any AuthApi directly, skipping the environment and credential selection in
     * getInstance.
     */
    public AuthWrapper(AuthApi api) {
        this.api = api;
    }

    public static AuthWrapper getInstance() {
        if (instance == null) {
            Timber.d("getInstance");

            // Read once here and captured by the interceptor, so tokens stored later take effect
            // only after the instance is rebuilt.
            final String refreshToken=PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getString(AuthWrapper.REFRESH_TOKEN_PREFERENCE, "");
            final String authToken=PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getString(AuthWrapper.AUTH_TOKEN_PREFERENCE, "");

            if (AuthWrapper.secondaryBaseUrl != null && !AuthWrapper.secondaryBaseUrl.isEmpty()) {
                Timber.e("using secondary url");
                apiEnvironmentBaseUrlCheck = AuthWrapper.secondaryBaseUrl;
                key = ViceAppSettings.getInstance().valueOf("/GbleWSP4ZjuLHmQblR3y99FFb0Uacnlms0wgGFWbU1PRfi2JXrlfaQ9MXIcFJWC");
                secret = ViceAppSettings.getInstance().valueOf("ovt+/kIIuT1TNExp9rMXPE4MtlhJnYgBQGqxskvmcUSY2mF5j/WQSLBqjmN5DpkF");
            }else{
                // With isEdge set, a recognised environment is swapped for its edge base URL
                // before the client is built.
                boolean isEdge = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getBoolean("isEdge", false);
                // The stored environment falls back to the same setting the field starts with.
                apiEnvironmentBaseUrlCheck = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getString("viceApiEnvironment", ViceAppSettings.getInstance().valueOf("W64rQYsqngfnDn+IHmj7Cr8we2OG5VXT2AAIpFjAHyU="));

                // The first two recognised environments share one credential pair; any other
                // value, including the default, uses the pair the fields start with.
                if(apiEnvironmentBaseUrlCheck.equals(ViceAppSettings.getInstance().valueOf("RAJXyzYbPWjWfgZWNP9bPtbqlr+TrS2/97Fuze7FDUk="))) {
                    if (isEdge){
                        apiEnvironmentBaseUrlCheck = ViceAppSettings.getInstance().valueOf("2vHxvo//H7gOCVSPp7bGTjGuWNwWX9i3hN+CCSU9xfA=");
                    }
                    key = ViceAppSettings.getInstance().valueOf("ohQ9uhvPR3zXWIqgBwIu0wMSgGw6ST3rZOAyOQgJP29amHbNY+9UhwyyOhYcsHIX");
                    secret = ViceAppSettings.getInstance().valueOf("eZmyiYE4ie+eapfLLfL6Lq9KpQen59hjDQBgSoek1Awa/9NgkF/TkDFZ8tG0cBnS");
                }else if(apiEnvironmentBaseUrlCheck.equals(ViceAppSettings.getInstance().valueOf("Rvc30ip+95HIi5rXmZZUWp5ZvPfXwbhwoLE7gZ18/QuYMot4uNOVorwkj222W7q4"))){
                    if (isEdge){
                        apiEnvironmentBaseUrlCheck = ViceAppSettings.getInstance().valueOf("Ptq1sVryhTHcYubz06JltmCwldX+LYGQzrldAywelebqmjQQMYKep5LSf4IUvYBG");
                    }
                    key = ViceAppSettings.getInstance().valueOf("ohQ9uhvPR3zXWIqgBwIu0wMSgGw6ST3rZOAyOQgJP29amHbNY+9UhwyyOhYcsHIX");
                    secret = ViceAppSettings.getInstance().valueOf("eZmyiYE4ie+eapfLLfL6Lq9KpQen59hjDQBgSoek1Awa/9NgkF/TkDFZ8tG0cBnS");
                }else {
                    // In this branch the edge URL is applied only when its setting resolves to a
                    // non-null value.
                    if (isEdge && ViceAppSettings.getInstance().valueOf("x8qEOI6MGRKss1VnkLeZKNi4JXLX4PVwLS8suoPH3kE=") != null){
                        apiEnvironmentBaseUrlCheck = ViceAppSettings.getInstance().valueOf("x8qEOI6MGRKss1VnkLeZKNi4JXLX4PVwLS8suoPH3kE=");
                    }
                    key = ViceAppSettings.getInstance().valueOf("/GbleWSP4ZjuLHmQblR3y99FFb0Uacnlms0wgGFWbU1PRfi2JXrlfaQ9MXIcFJWC");
                    secret = ViceAppSettings.getInstance().valueOf("ovt+/kIIuT1TNExp9rMXPE4MtlhJnYgBQGqxskvmcUSY2mF5j/WQSLBqjmN5DpkF");
                }
            }

            // Connect, read and write each time out after 15 seconds.
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.connectTimeout(15, TimeUnit.SECONDS);
            httpClient.readTimeout(15, TimeUnit.SECONDS);
            httpClient.writeTimeout(15, TimeUnit.SECONDS);

            httpClient.addInterceptor(new Interceptor() {
                @Override
                public okhttp3.Response intercept(Chain chain) throws IOException {
                    // Null credentials are sent as empty strings rather than omitted.
                    FormBody.Builder formBody = new FormBody.Builder()
                            .add("client_id", key != null ? key : "")
                            .add("client_secret", secret != null ? secret : "");

                    // A refresh grant is sent only when both stored tokens are non-empty; for
                    // example, a stored refresh token with an empty access token still gives
                    // client_credentials.
                    if(refreshToken.isEmpty() || refreshToken.equals("") || authToken.isEmpty() || authToken.equals("")){
                        formBody.add("grant_type", "client_credentials");
                    }else{ //we have an auth token & refresh token: request a new token with the refresh token
                        formBody.add("grant_type", "refresh_token")
                                .add("token", refreshToken);
                    }

                    // Keeps only the URL of the outgoing call; its method, headers and body are
                    // replaced by a POST of the form.
                    okhttp3.Request request = new okhttp3.Request.Builder()
                            .url(chain.request().url().toString())
                            .post(formBody.build())
                            .build();
                    Timber.d("Auth api request: " + request.toString());
                    return chain.proceed(request);
                }
            });

            OkHttpClient client = httpClient.build();

          // Gson turns the JSON response body into AuthResponse.
          Retrofit retrofit = new Retrofit.Builder()
              .baseUrl(apiEnvironmentBaseUrlCheck)
              .client(client)
              .addConverterFactory(GsonConverterFactory.create())
              .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
              .build();

            AuthApi api = retrofit.create(AuthApi.class);

            instance = new AuthWrapper(api);
        }

        return instance;
    }

    /**
     * Drops the singleton and rebuilds it at once so a new secondary URL or new stored tokens take
     * effect; the new instance is not returned, so callers must call getInstance again.
     */
    public void resetInstance() {
        instance = null;
        getInstance();
    }

    /**
     * Delegates to the current singleton rather than this object, so even a stale instance uses
     * the newest configuration.
     */
    public retrofit2.Response<AuthResponse> getAuthToken(boolean synchronous) {
        Timber.d("getAuthToken");
        return AuthWrapper.getInstance().authToken(synchronous);
    }

    /**
     * Passing null or an empty string returns to the preference-based choice on rebuild.
     */
    public void changeBaseUrl(String base){
        secondaryBaseUrl = base;
        resetInstance();
    }

    /**
     * The synchronous path returns the raw response and does not store tokens, leaving
     * handleAuthResponse to the caller; it returns null on an IOException. The asynchronous path
     * always returns null at once, stores tokens from its callback and only logs failures.
     */
    public retrofit2.Response<AuthResponse> authToken(boolean synchronous) {
        if(synchronous){
            try {
                // "v1" fills the version path segment, giving a POST to /v1/token.
                return api.token("v1").execute();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }else{
            api.token("v1").enqueue(new Callback<AuthResponse>() {
                @Override
                public void onResponse(Call<AuthResponse> call, retrofit2.Response<AuthResponse> response) {
                    handleAuthResponse(response);
                }

                @Override
                public void onFailure(Call<AuthResponse> call, Throwable t) {
                    Timber.d("authToken - onFailure: "+t.getMessage());
                }
            });
        }
        return null;
    }

    /**
     * Returns the new access token, or null when the response has none. An error body is parsed as
     * JSON; codes invalid_token or credentials_required clear all stored tokens and rebuild the
     * clients.
     */
    public static String handleAuthResponse(retrofit2.Response<AuthResponse> response) {
        AuthResponse authResponse = response.body();
        okhttp3.ResponseBody errorBody = response.errorBody();
        if(errorBody!=null){
            ResponseBody body = response.errorBody();
            try {
                BufferedReader reader = new BufferedReader(response.errorBody().charStream());
                StringBuilder sb = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    sb.append(line).append('\n');
                }

                // A missing code or message, or a body that is not JSON, throws here and is caught
                // below, where it is only logged.
                JSONObject jObjError = new JSONObject(sb.toString());
                Timber.d("handleAuthResponse code: " + jObjError.getString("code"));
                Timber.d("handleAuthResponse message: " + jObjError.getString("message"));

                if(jObjError.getString("code").equals("invalid_token") || jObjError.getString("code").equals("credentials_required")){
                    Timber.d("handleAuthResponse invalid_token");
                    invalidateAuth();
                }
            } catch (Exception e) {
                Timber.d("handleAuthResponse e: " + e.getMessage());
            } finally {
                body.close();
            }
        }
        String authToken = null;
        // Each value is stored only when present; for example, a response without refresh_token
        // keeps the refresh token already stored.
        if(authResponse != null){
            SharedPreferences.Editor editor = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().edit();
            if(authResponse.access_token != null){
                Timber.d("AccessToken received");
                Timber.d("TokenType: "+authResponse.token_type);
                authToken = authResponse.access_token;

                editor.putString(AuthWrapper.AUTH_TOKEN_PREFERENCE, authResponse.access_token);
            }

            if(authResponse.refresh_token != null){
                Timber.d("RefreshToken received");
                editor.putString(AuthWrapper.REFRESH_TOKEN_PREFERENCE, authResponse.refresh_token);
            }
            // expires_in is in seconds: 3600 gives 3,600,000 ms, so expiry is one hour from now. A
            // value left at 0 makes the expiry the current time, which hasValidToken already
            // treats as expired. The product is computed as an int, so values above 2,147,483
            // seconds wrap before widening.
            if(authResponse.expires_in != -1){
                Timber.d("ExpiresIn: "+authResponse.expires_in);
                int expMilli = authResponse.expires_in * 1000;

                Long expirationTime = System.currentTimeMillis() + Long.valueOf(expMilli);
                editor.putLong(AuthWrapper.AUTH_TOKEN_EXPIRATION_PREFERENCE, expirationTime);
            }
            // commit writes synchronously, so the values are stored before this method returns.
            editor.commit();
        }
        return authToken;
    }

    /**
     * True only for a non-empty token with the current time strictly before the stored expiry; a
     * missing expiry reads as -1 and gives false.
     */
    public static boolean hasValidToken() {
        Timber.d("hasValidToken");
        String accessToken = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getString(AuthWrapper.AUTH_TOKEN_PREFERENCE,null);
        long expirationDate = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getLong(AuthWrapper.AUTH_TOKEN_EXPIRATION_PREFERENCE, -1);

        if(accessToken != null && !accessToken.isEmpty() && System.currentTimeMillis() < expirationDate) {
            Timber.d("AlreadyHasAccessToken");
            Timber.d("expirationDate: "+expirationDate);
            Timber.d("System.currentTimeMillis(): "+System.currentTimeMillis());

            return true;
        }else{
            Timber.d("Needs to Fetch Access Token");
            return false;
        }
    }

    /**
     * Clears the access token and expiry but keeps the refresh token; a later rebuilt instance
     * sees the empty access token and so requests client_credentials.
     */
    public static void refreshtoken(){
        SharedPreferences.Editor editor = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().edit();
        editor.putString(AuthWrapper.AUTH_TOKEN_PREFERENCE, "");
        editor.putLong(AuthWrapper.AUTH_TOKEN_EXPIRATION_PREFERENCE, -1);
        editor.commit();
    }

    /**
     * Preferences are committed before the rebuild so the new interceptor captures empty tokens
     * and asks for client_credentials; the ApiWrapper and DataFetcher singletons are then reset as
     * well.
     */
    public static void invalidateAuth() {
        SharedPreferences.Editor editor = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().edit();
        editor.putString(AuthWrapper.AUTH_TOKEN_PREFERENCE, "");
        editor.putString(AuthWrapper.REFRESH_TOKEN_PREFERENCE, "");
        editor.putLong(AuthWrapper.AUTH_TOKEN_EXPIRATION_PREFERENCE, -1);
        editor.commit();

        // getInstance may build an instance here only for resetInstance to drop it and build
        // another.
        AuthWrapper.getInstance().resetInstance();
        ApiWrapper.getInstance().resetInstance();
        DataFetcher.getInstance().resetInstance();
    }

    /**
     * The interceptor replaces the request body, so this endpoint takes no parameters beyond the
     * version path.
     */
    public interface AuthApi {
        @POST("/{version}/token")
        Call<AuthResponse> token(@Path("version") String path);
    }
}
