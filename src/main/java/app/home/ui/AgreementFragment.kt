/*
 * Shows one fixed web page inside a WebView. onCreateView inflates the layout and keeps its root,
 * and onActivityCreated then finds the WebView in that root, applies the shared AppUtils settings,
 * installs a client that cancels loading on any certificate error, and loads the page.
 */
package app.home.ui

import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.aggreg.gtssuspen.R
import app.util.AppUtils

/**
 * @Describe 在 WebView 中加载页面
 */
class AgreementFragment : Fragment() {
    /**
     * Tab(一)布局
     */
    private var rootView: View? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.frament_one, container, false)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // rootView is null if onCreateView did not run, so this lookup and the calls below use ?.
        // and do nothing in that case.
        val webView = rootView?.findViewById<WebView>(R.id.web)
        AppUtils.setupWebView(requireActivity(), webView, false)
        webView?.webViewClient = AgreementSslClient()
        webView?.loadUrl("https://pages.example/update_frontend_service/index?infoId=56f24002e9fa401fb39e05c1a8a64efe")
    }

    internal class AgreementSslClient : WebViewClient() {
        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            // Cancelling stops the load, so no content is shown from a connection whose
            // certificate failed.
            handler.cancel()
        }
    }

}
