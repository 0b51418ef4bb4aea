/*
 * Bottom sheet dialog that renders the url navigation argument in a WebView. The WebView is
 * configured first, and then the argument is handed to loadData as the HTML content itself, not as
 * an address to fetch.
 */
package ru.velvobex.android.ui.screens.page

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import androidx.navigation.fragment.navArgs
import kotlinx.android.synthetic.main.dialog_ref_opener.*
import ru.velvobex.android.R
import ru.velvobex.android.ui.base.BaseBottomSheetDialogFragment

class RefOpenerDialogFragment : BaseBottomSheetDialogFragment(R.layout.dialog_ref_opener) {

    private val args: RefOpenerDialogFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Settings are applied before loading so that JavaScript and the viewport options take
        // effect for this content.
        initWebView()
        showData(args.url)
    }

    private fun showData(url: String) {
        page_webview.loadData(url, "text/html", "utf-8")
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        page_webview.settings.apply {
            // Fixes text zoom at 100 percent so the system font size does not scale the page.
            textZoom = 100
            javaScriptEnabled = true
            setRenderPriority(WebSettings.RenderPriority.HIGH)
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
            useWideViewPort = true
            domStorageEnabled = true
            setJavaScriptCanOpenWindowsAutomatically(true)
        }
    }

}
