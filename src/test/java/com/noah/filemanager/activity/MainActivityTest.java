/*
 * Checks the launcher's bottom tabs: which fragment fills the main container and which tab view is
 * selected. It covers the first start, a tab tap, a recreation of the activity and the about tab.
 */
package com.noah.filemanager.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.home.ui.HomeFragment;
import app.home.ui.PrivacyFragment;

import com.aggreg.gtssuspen.R;
import com.noah.filemanager.fragment.DocumentFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherShowsHomeAndSwitchesTabs() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertTrue(current(activity) instanceof HomeFragment);
        assertTrue(activity.findViewById(R.id.tab_home).isSelected());

        activity.findViewById(R.id.tab_documents).performClick();
        // The tab tap's fragment change isn't applied until the main looper runs, so the looper is
        // idled before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current(activity) instanceof DocumentFragment);
        // Recreated (e.g. rotated), the launcher keeps the tab of the restored fragment selected.
        activity = controller.recreate().get();
        assertTrue(current(activity) instanceof DocumentFragment);
        assertTrue(activity.findViewById(R.id.tab_documents).isSelected());
        assertFalse(activity.findViewById(R.id.tab_home).isSelected());

        activity.findViewById(R.id.tab_about).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current(activity) instanceof PrivacyFragment);
        // isShown confirms that the app name view and all its ancestors are visible, not just that
        // the view is present.
        assertTrue(activity.findViewById(R.id.tv_appNaim).isShown());
    }

    /**
     * Reads whichever fragment is in the main container at the moment of the call, so each check
     * sees the latest change.
     */
    private static Fragment current(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }
}
