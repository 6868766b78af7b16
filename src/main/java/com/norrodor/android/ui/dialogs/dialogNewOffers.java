/*
 * Shows a promotion's content page in a full-screen bottom sheet WebView, with a progress dialog
 * while it loads and with close and call-to-action buttons. onCreate reads the serialized
 * promotion entity from the arguments. onCreateView inflates and binds the views, and
 * onViewCreated then calls init, which configures the WebView, starts the load and wires the
 * clicks. The chrome client and myWebClient share pDialog and progressCancelled to show and hide
 * progress, and both reveal the buttons, which lets later navigations reuse the same indicator.
 */
package com.norrodor.android.ui.dialogs;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.snackbar.Snackbar;
import com.norrodor.android.R;
import com.norrodor.android.model.promotion.Entity;

public class dialogNewOffers extends BottomSheetDialogFragment implements View.OnClickListener {

    private onFinishListener mCompleteListener;
    private ProgressDialog pDialog;
    /**
     * Set when the user cancels the re-shown progress dialog; it stops the dialog from reappearing
     * on each later progress tick until progress reaches 100.
     */
    private boolean progressCancelled;
    private WebView webView;
    ImageView ivClose;
    ImageButton btLearnMore;
    private Context context;
    private String url="";
    private String title="";
    Entity promotionEntity;
    public static dialogNewOffers newInstance(Entity promotionEntity) {
        dialogNewOffers dialogNewOffersFragment = new dialogNewOffers();
        Bundle bundle = new Bundle();
        bundle.putSerializable("promotionEntity",promotionEntity);
        dialogNewOffersFragment.setArguments(bundle);
        return dialogNewOffersFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance, which stores the entity under this key.
        promotionEntity= (Entity) getArguments().getSerializable("promotionEntity");
        url=promotionEntity.getContentUrl();
        title=promotionEntity.getTitle();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for Glide in init, which runs after attach.
        this.context=context;
        try {
            if (getTargetFragment()!=null){
                mCompleteListener = (onFinishListener) getTargetFragment();
            }else {
                mCompleteListener = (onFinishListener) context;
            }
        } catch (final ClassCastException e) {

            throw new ClassCastException(e.toString() + " must implement OnCompleteListener");
        }
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init touches the views bound in onCreateView, so it must run here, after the view
        // exists.
        init();
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_new_offers, container, false);
        bindView(view);
        return view;
    }
    private void init() {

        // The first progress dialog is not cancelable (last argument false), unlike the ones shown
        // later from onProgressChanged.
        pDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
        webView.getSettings();
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int progress) {
                // If the dialog is gone and the user has not cancelled, a cancelable one is shown,
                // whose cancel listener sets progressCancelled.
                if (!pDialog.isShowing() && !progressCancelled)
                    pDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, true,
                            new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    progressCancelled = true;
                                }
                            });
                // At 100 the flag is reset so the next page load can show progress again.
                if (progress == 100) {
                    progressCancelled = false;
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                }
                // Matches only when the reported value is exactly 60; onPageFinished reveals the
                // same buttons if that value is skipped.
                if (progress == 60) {
                    ivClose.setVisibility(View.VISIBLE);
                    btLearnMore.setVisibility(View.VISIBLE);
                }
            }
        });
        webView.setWebViewClient(new myWebClient());
        webView.loadUrl(url);
        ivClose.setOnClickListener(this);
        btLearnMore.setOnClickListener(this);

        // Glide replaces the button image only when the entity supplies a non-empty image URL; the
        // getter must not return null here.
        if(!promotionEntity.getButtonImageURL().equals("")) {
            Glide.with(context).load(promotionEntity.getButtonImageURL()).dontAnimate().into(btLearnMore);
        }
    }

    private void bindView(View view) {
        webView=view.findViewById(R.id.webView1);
        ivClose=view.findViewById(R.id.ImageViewClose);
        btLearnMore=view.findViewById(R.id.ButtonLearnMore);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both dimensions match the parent, so the sheet covers the screen.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    protected void showSnackbar(String msg, int id) {
        Snackbar.make(getActivity().findViewById(id), msg, Snackbar.LENGTH_LONG).show();
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ButtonLearnMore:
                // The call-to-action page loads in the same WebView and runs through the same
                // progress callbacks.
                webView.loadUrl(promotionEntity.getCtaUrl());
                break;
            case R.id.ImageViewClose:
                // dismiss() closes without firing cancel listeners, unlike cancel().
                getDialog().dismiss();
                break;
        }
    }
    public class myWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Loads every link inside this WebView and returns true so the system does not hand it to
         * another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The progress dialog may already be gone after reaching 100 in onProgressChanged,
            // hence the check.
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
            ivClose.setVisibility(View.VISIBLE);
            btLearnMore.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Resolved in onAttach from the target fragment or the host context.
     */
    public interface onFinishListener {
        void onFinish(String title, String url);
    }
}
