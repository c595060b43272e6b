/*
 * Tests two section-layout helpers built on the library's LayoutManager. SlimItemInfo reads a
 * measured child's section params into plain fields. ViewCache returns views already put in its
 * map as reused and otherwise gets them from the RecyclerView's recycler. The cache needs a live
 * recycler and state, so it is built inside onLayoutChildren, which runs when the RecyclerView is
 * measured and laid out at the end of the test.
 */
package app.slim.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tonicartos.superslim.LayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SlimLayoutTest {

    /**
     * Gives every child a measured size of exactly 16 by 20, the values the header width and
     * height checks expect.
     */
    private static View child(Context context, LayoutManager.LayoutParams params) {
        View view = new View(context);
        view.setLayoutParams(params);
        view.measure(View.MeasureSpec.makeMeasureSpec(16, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY));
        return view;
    }

    @Test
    public void itemInfoReadsSectionParamsAndViewCacheFallsBackToRecycler() {
        Context context = RuntimeEnvironment.getApplication();
        // The arguments -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        LayoutManager.LayoutParams header = new LayoutManager.LayoutParams(-1, -2);
        header.isHeader = true;
        header.headerStartMarginIsAuto = true;
        header.headerDisplay = LayoutManager.LayoutParams.HEADER_INLINE | LayoutManager.LayoutParams.HEADER_ALIGN_START;
        header.headerMarginEnd = 7;
        header.firstPosition = 3;
        header.sectionManager = "grid";
        header.sectionManagerKind = 2;
        SlimItemInfo info = new SlimItemInfo(new LayoutManager(), child(context, header));
        // With the start margin set to auto, marginStart takes the header's measured width of 16,
        // while the end margin keeps its explicit 7.
        assertEquals(16, info.headerWidth);
        assertEquals(20, info.headerHeight);
        assertEquals(16, info.marginStart);
        assertEquals(7, info.marginEnd);
        assertTrue(info.hasHeader);
        assertEquals(3, info.firstPosition);
        assertEquals("grid", info.sectionManager);
        assertEquals(2, info.sectionManagerKind);

        LayoutManager.LayoutParams plain = new LayoutManager.LayoutParams(-1, -2);
        plain.headerMarginStart = 5;
        plain.headerMarginEnd = 6;
        plain.firstPosition = 0;
        info = new SlimItemInfo(new LayoutManager(), child(context, plain));
        // Without the header flag the width is 0 and both explicit margins pass through unchanged.
        assertEquals(0, info.headerWidth);
        assertEquals(5, info.marginStart);
        assertEquals(6, info.marginEnd);
        assertFalse(info.hasHeader);

        View cached = new View(context);
        // The anonymous layout manager can't assign to local variables, so it records its results
        // in this array for the checks after layout.
        ViewCache.CachedView[] seen = new ViewCache.CachedView[2];
        RecyclerView rv = new RecyclerView(context);
        rv.setLayoutManager(new LayoutManager() {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                ViewCache cache = new ViewCache(this, recycler, state);
                cache.views.put(0, cached);
                seen[0] = cache.obtainView(0);
                seen[1] = cache.obtainView(1);
                assertTrue(cache.isLtr);
            }
        });
        rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) { return new RecyclerView.ViewHolder(new TextView(context)) { }; }
            @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { ((TextView) holder.itemView).setText("row" + position); }
            @Override public int getItemCount() { return 2; }
        });
        // Measuring and laying out at 100 by 100 triggers onLayoutChildren, which is where the
        // cache is exercised.
        rv.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 100, 100);
        assertSame(cached, seen[0].view);
        assertTrue(seen[0].reused);
        assertFalse(seen[1].reused);
        // Position 1 was never put in the map, so its view came from the adapter, bound as row1,
        // and carries slim params of width -1.
        assertEquals("row1", ((TextView) seen[1].view).getText().toString());
        assertEquals(-1, seen[1].getSlimParams().width);
    }
}
