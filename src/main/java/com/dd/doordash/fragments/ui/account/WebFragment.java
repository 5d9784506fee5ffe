/*
 * newInstance stores the url, title and login flag in the fragment arguments; onCreateView reads
 * them back, sets the activity title, builds the request headers and loads the page; onDestroyView
 * releases the WebView. The arguments must be set before the view is created, since onCreateView
 * reads them straight from getArguments.
 */
package com.dd.doordash.fragments.ui.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dd.doordash.fragments.ui.BaseSupportFragment;
import com.pridatro.food.pax.R;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Shows one web page inside the app. Links stay in the same view. A page that needs the signed-in
 * user gets the session token in its request.
 */
public class WebFragment extends BaseSupportFragment {

    private static final String ARG_URL = "url";
    private static final String ARG_REQUIRED_TO_LOGIN = "required_to_login";
    private static final String ARG_TITLE = "title";

    private WebView webView;

    /**
     * Pages opened through this overload never get the Authorization header.
     */
    public static WebFragment newInstance(String url, String title) {
        return newInstance(url, false, title);
    }

    public static WebFragment newInstance(String url, boolean requiredToLogin, String title) {
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putBoolean(ARG_REQUIRED_TO_LOGIN, requiredToLogin);
        args.putString(ARG_TITLE, title);
        WebFragment fragment = new WebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web, container, false);
        webView = view.findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());

        Bundle args = getArguments();
        String title = args.getString(ARG_TITLE);
        // An empty or null title leaves the activity title as it was.
        if (StringUtils.isNotEmpty(title)) {
            getActivity().setTitle(title);
        }

        Map<String, String> headers = new HashMap<>();
        String token = accountManager.getAuthToken();
        // The header is added only when the flag is set and a token exists; e.g. token abc gives
        // Authorization: JWT abc.
        if (args.getBoolean(ARG_REQUIRED_TO_LOGIN) && StringUtils.isNotEmpty(token)) {
            headers.put("Authorization", "JWT " + token);
        }
        webView.loadUrl(args.getString(ARG_URL), headers);
        return view;
    }

    @Override
    public void onDestroyView() {
        webView.destroy();
        webView = null;
        super.onDestroyView();
    }
}
