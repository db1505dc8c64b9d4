package com.lorsavan.unityplugin;

import android.app.Dialog;
import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The web page shown by UtilsForUnity.ShowWebView. Links open inside this view, and the page
 * closing its window (window.close()) dismisses the dialog that holds it.
 */
public class WapView extends WebView {
    public WapView(Context context, final Dialog dialog, String url) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient());
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onCloseWindow(WebView window) {
                dialog.dismiss();
            }
        });
        loadUrl(url);
    }
}
