/*
 * Full-screen WebView activity that shows the Nielsen SDK's user opt-out page. Callers open it
 * through the static helper. onCreate reads the opt-out URL from the NielsenTracker singleton's
 * event tracker and loads it with JavaScript enabled. If the tracker was never built, it shows a
 * toast and finishes instead. Page load errors are shown as short toasts by the nested
 * WebViewClient.
 */
package com.torderex.sharedcode.nielsenmetrics;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.torderex.sharedcode.R;

import java.lang.ref.WeakReference;

public class NielsenPrivacyWebActivity extends AppCompatActivity {

    private WebView webView;

    /**
     * Starts this activity from the given activity with an explicit intent that carries no extras.
     */
    public static void startNielsenPrivacyWebActivity(Activity activity) {
        Intent intent = new Intent(activity, NielsenPrivacyWebActivity.class);
        activity.startActivity(intent);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nielsen_privacy);
        webView = (WebView) findViewById(R.id.webView);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new NielsenWebViewClient(this));

        // Both checks are needed because NielsenTracker sets isInit before building the wrapper,
        // so isInit can be true while the tracker is null.
        if (NielsenTracker.getInstance().isInit() && NielsenTracker.getInstance().getEventTracker() != null) {
            String url = NielsenTracker.getInstance().getEventTracker().userOptOutURLString();
            webView.loadUrl(url);
        } else {
            Toast.makeText(getApplicationContext(), "Cannot load, Nielsen not initialized", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    static class NielsenWebViewClient extends WebViewClient {
        /**
         * Holds the application context rather than the activity, so the client keeps no reference
         * to the activity. The toast is skipped if the reference has been cleared.
         */
        private WeakReference<Context> weakContext;

        NielsenWebViewClient(Context context) {
            weakContext = new WeakReference<>(context.getApplicationContext());
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (weakContext != null && weakContext.get() != null) {
                Toast.makeText(weakContext.get(), description, Toast.LENGTH_SHORT).show();
            }
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
            // Redirect to deprecated method, so you can use it in all SDK versions
            onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());
        }
    }
}
