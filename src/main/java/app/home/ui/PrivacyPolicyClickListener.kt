/*
 * Swaps ServiceFragment into the container that holds this fragment, found by the fragment's id,
 * in a transaction added to the back stack.
 */
package app.home.ui

import android.view.View

/**
 * Click on the privacy policy link: shows ServiceFragment in the tab's place; back returns to the tab.
 */
class PrivacyPolicyClickListener(private val fragment: PrivacyFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.parentFragmentManager.beginTransaction()
            .replace(fragment.id, ServiceFragment())
            .addToBackStack(null)
            .commit()
    }
}
