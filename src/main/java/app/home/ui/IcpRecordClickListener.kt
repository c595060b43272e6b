/*
 * Starts a plain view intent for a fixed web address from the fragment, and the system picks the
 * app that opens it.
 */
package app.home.ui

import android.content.Intent
import android.net.Uri
import android.view.View

/**
 * Click on the ICP record link: opens the record-lookup site in the browser.
 */
class IcpRecordClickListener(private val fragment: PrivacyFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://beian.miit.gov.cn/")))
    }
}
