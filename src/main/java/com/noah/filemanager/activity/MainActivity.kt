/*
 * Keeps one fragment in main_container and marks the matching tab view as selected. Index 1 is
 * Documents, 2 is PrivacyFragment, and any other index is Home.
 */
package com.noah.filemanager.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.home.ui.HomeFragment
import app.home.ui.PrivacyFragment
import com.aggreg.gtssuspen.R
import com.noah.filemanager.fragment.DocumentFragment

/**
 * Launcher: the Home, Documents and About tabs with a plain tab bar.
 */
class MainActivity : AppCompatActivity() {

    private val tabs = intArrayOf(R.id.tab_home, R.id.tab_documents, R.id.tab_about)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // A tab's index is its position in tabs, which matches the cases in showTab.
        tabs.forEachIndexed { index, id -> findViewById<TextView>(id).setOnClickListener { showTab(index) } }
        // Only a fresh start adds a fragment. After recreation the fragment manager restores the
        // old one, and replacing it would lose its state.
        if (savedInstanceState == null) {
            showTab(HomeFragment.DEFAULT_INDEX)
        } else {
            // A recreated launcher shows the restored fragment: its tab is the selected one.
            selectTab(when (supportFragmentManager.findFragmentById(R.id.main_container)) {
                is DocumentFragment -> 1
                is PrivacyFragment -> 2
                else -> HomeFragment.DEFAULT_INDEX
            })
        }
    }

    fun showTab(index: Int) {
        val fragment: Fragment = when (index) {
            1 -> DocumentFragment()
            2 -> PrivacyFragment()
            else -> HomeFragment()
        }
        // replace swaps out the current fragment, so tapping the same tab builds a new instance.
        // commit is asynchronous, so the fragment appears after this returns.
        supportFragmentManager.beginTransaction().replace(R.id.main_container, fragment).commit()
        selectTab(index)
    }

    private fun selectTab(index: Int) {
        // Exactly one tab is marked selected. An index outside 0 to 2 marks none, while showTab
        // still shows Home.
        tabs.forEachIndexed { i, id -> findViewById<TextView>(id).isSelected = i == index }
    }
}
