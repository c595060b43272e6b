/*
 * Robolectric tests for three dialog types, each shown over a real AppCompatActivity: a loading
 * dialog, a confirm-delete dialog and a binding-based dialog fragment. The loading test checks
 * that the loading view is visible and rotating while the dialog shows, and that dismiss closes
 * it. The confirm test counts runs of the confirm action through a shared counter. One click on
 * confirm runs the action once, closes the dialog and leaves the button not clickable, while
 * cancel closes the dialog without running it. The binding test shows a small subclass through the
 * fragment manager and checks that its root is attached and stored in its views map.
 */
package ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.aggreg.gtssuspen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.ui.dialog.LoadingDialog;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * setup() takes the activity through create, start and resume. JUnit makes a new test instance
     * for each method, so every test gets its own activity.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void loadingDialogShowsAndAnimates() {
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.show();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.loadingView.getVisibility());
        assertTrue(dialog.loadingView.getAnimation() instanceof RotateAnimation);
        dialog.dismiss();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void confirmRunsActionOnceAndCancelOnlyCloses() {
        // A one-element array lets the lambdas increment a shared count while capturing an
        // effectively final local.
        int[] runs = {0};
        ConfirmDeleteDialog dialog = new ConfirmDeleteDialog(activity);
        // The callback is a Kotlin function returning Unit, so the Java lambda must return
        // Unit.INSTANCE.
        dialog.setOnConfirm(() -> { runs[0]++; return Unit.INSTANCE; });
        dialog.show();
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals(1, runs[0]);
        assertFalse(dialog.isShowing());
        assertFalse(dialog.findViewById(R.id.tv_confirm).isClickable());

        ConfirmDeleteDialog cancelled = new ConfirmDeleteDialog(activity);
        cancelled.setOnConfirm(() -> { runs[0]++; return Unit.INSTANCE; });
        cancelled.show();
        cancelled.findViewById(R.id.tv_cancel).performClick();
        assertFalse(cancelled.isShowing());
        // Still 1: cancel closed the second dialog without running its action.
        assertEquals(1, runs[0]);
    }

    public static class TextDialog extends BaseBindingDialog<ViewBinding> {
        @Override public void initData(Bundle savedInstanceState) { }
        @Override public ViewBinding createBinding(LayoutInflater inflater, ViewGroup viewGroup) {
            TextView text = new TextView(inflater.getContext());
            text.setText("hello");
            // ViewBinding has a single method, so a lambda returning the TextView serves as the
            // binding.
            return () -> text;
        }
        @Override public void initView() { getViews().put(1, getBinding().getRoot()); }
    }

    @Test
    public void bindingDialogShowsItsBinding() {
        TextDialog dialog = new TextDialog();
        dialog.show(activity.getSupportFragmentManager(), "text");
        // show() commits the fragment transaction asynchronously. Idling the main looper runs that
        // transaction, so the dialog is created and showing before the asserts.
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.getDialog().isShowing());
        assertNotNull(dialog.getBinding().getRoot().getParent());
        assertSame(dialog.getBinding().getRoot(), dialog.getViews().get(1));
    }
}
