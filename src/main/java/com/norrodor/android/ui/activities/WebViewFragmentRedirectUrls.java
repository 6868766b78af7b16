package com.norrodor.android.ui.activities;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.norrodor.android.R;

/**
 * Opens a sign-in page (enterprise SSO, or an OAuth link such as Zoom or Teams) in a WebView and
 * watches its redirects. The first redirect that carries a "code" query parameter ends the page:
 * for type "SSO" the code goes to CodeCallBack.ssoCallback, for any other type to codeCallback.
 */
public class WebViewFragmentRedirectUrls extends Fragment {

    public interface CodeCallBack {
        void codeCallback(String code);

        void ssoCallback(String code);
    }

    private static final String KEY_TYPE = "type";
    private static final String KEY_URL = "url";

    private String type = "";
    private String url = "";
    private CodeCallBack callBack;
    private boolean delivered = false;

    private WebView webView;
    private ProgressBar progressBar;

    public static WebViewFragmentRedirectUrls newInstance(String type, String url, CodeCallBack callBack) {
        Bundle args = new Bundle();
        args.putString(KEY_TYPE, type);
        args.putString(KEY_URL, url);
        WebViewFragmentRedirectUrls fragment = new WebViewFragmentRedirectUrls();
        fragment.setArguments(args);
        fragment.callBack = callBack;
        // The caller fragment is kept as the target, which the fragment manager restores, so a
        // recreated page still reaches it.
        if (callBack instanceof Fragment) {
            fragment.setTargetFragment((Fragment) callBack, 0);
        }
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (callBack == null) {
            if (getTargetFragment() instanceof CodeCallBack) {
                callBack = (CodeCallBack) getTargetFragment();
            } else if (getParentFragment() instanceof CodeCallBack) {
                callBack = (CodeCallBack) getParentFragment();
            } else if (context instanceof CodeCallBack) {
                callBack = (CodeCallBack) context;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString(KEY_TYPE, "");
            url = getArguments().getString(KEY_URL, "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web_view_redirect_urls, container, false);
        webView = view.findViewById(R.id.web_view_redirect);
        progressBar = view.findViewById(R.id.progress_bar_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return handleRedirect(request.getUrl());
            }

            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.loadUrl(url);
        return view;
    }

    /**
     * Returns true when the redirect carried the code, so the WebView does not load it.
     */
    private boolean handleRedirect(Uri uri) {
        String code = uri.getQueryParameter("code");
        if (code == null || code.equals("") || delivered) {
            return false;
        }
        delivered = true;
        if (callBack != null) {
            if (type.equals("SSO")) {
                callBack.ssoCallback(code);
            } else {
                callBack.codeCallback(code);
            }
        }
        return true;
    }
}
