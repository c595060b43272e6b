/*
 * Runs the same transaction as the privacy link, with AgreementFragment: it replaces whatever sits
 * in the fragment's container id and records that on the back stack without a name.
 */
package app.home.ui

import android.view.View

/**
 * Click on the user agreement link: shows AgreementFragment in the tab's place; back returns to the tab.
 */
class UserAgreementClickListener(private val fragment: PrivacyFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.parentFragmentManager.beginTransaction()
            .replace(fragment.id, AgreementFragment())
            .addToBackStack(null)
            .commit()
    }
}
