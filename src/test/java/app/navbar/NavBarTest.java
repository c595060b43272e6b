/*
 * Checks the navigation bar helpers under Robolectric. The detector should report a bar once the
 * display's real height exceeds its usable height. The spacers should add one reusable view per
 * bar to a container and move it out of view through a negative margin when asked to.
 */
package app.navbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.navbar.detect.NavBarDetector;
import app.navbar.layout.BarTag;
import app.navbar.layout.FrameBarSpacer;
import app.navbar.layout.RelativeBarSpacer;

@RunWith(RobolectricTestRunner.class)
public class NavBarTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void detectorComparesRealAndUsableDisplay() {
        // With the untouched default display no bar is expected; raising only the real height by
        // 48 pixels makes real and usable heights differ, which turns the answer to true.
        assertFalse(new NavBarDetector().hasNavigationBar(context));
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        shadowOf(display).setRealHeight(display.getHeight() + 48);
        assertTrue(new NavBarDetector().hasNavigationBar(context));
    }

    @Test
    public void spacersAddOneTaggedViewAndShiftItWhenHidden() {
        FrameLayout frame = new FrameLayout(context);
        FrameBarSpacer frameSpacer = new FrameBarSpacer(frame, new BarTag("nav"), true);
        View side = frameSpacer.obtainNavigationBar(context, false);
        // A second call returns the same view instead of adding another, and passing true shifts
        // it: this spacer sizes the view by width and moves it right by that whole width.
        assertSame(side, frameSpacer.obtainNavigationBar(context, true));
        assertEquals(1, frame.getChildCount());
        assertEquals(BarDimens.INSTANCE.navigationBarSize(), side.getLayoutParams().width);
        assertEquals(-BarDimens.INSTANCE.navigationBarSize(), ((FrameLayout.LayoutParams) side.getLayoutParams()).rightMargin);
        View top = frameSpacer.obtainStatusBar(context, true);
        assertEquals(-BarDimens.INSTANCE.statusBarSize(), ((FrameLayout.LayoutParams) top.getLayoutParams()).topMargin);
        assertEquals(2, frame.getChildCount());

        RelativeLayout container = new RelativeLayout(context);
        RelativeBarSpacer relativeSpacer = new RelativeBarSpacer(container, new BarTag("nav"), false);
        View bottom = relativeSpacer.obtainNavigationBar(context, true);
        assertEquals(-BarDimens.INSTANCE.navigationBarSize(), ((RelativeLayout.LayoutParams) bottom.getLayoutParams()).bottomMargin);
        // Asking for the bar again with false puts the margin back to 0 on the same single child.
        relativeSpacer.obtainNavigationBar(context, false);
        assertEquals(0, ((RelativeLayout.LayoutParams) bottom.getLayoutParams()).bottomMargin);
        assertEquals(1, container.getChildCount());
        // A zero size would make the shifted and unshifted margins equal, so this keeps the margin
        // checks above meaningful.
        assertTrue(BarDimens.INSTANCE.navigationBarSize() > 0);
    }
}
