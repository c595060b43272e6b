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

    private static View child(Context context, LayoutManager.c_2 params) {
        View view = new View(context);
        view.setLayoutParams(params);
        view.measure(View.MeasureSpec.makeMeasureSpec(16, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY));
        return view;
    }

    @Test
    public void itemInfoReadsSectionParamsAndViewCacheFallsBackToRecycler() {
        Context context = RuntimeEnvironment.getApplication();
        LayoutManager.c_2 header = new LayoutManager.c_2(-1, -2);
        header.e = true;
        header.i = true;
        header.headerDisplay = LayoutManager.c_2.HEADER_INLINE | LayoutManager.c_2.HEADER_ALIGN_START;
        header.g = 7;
        header.firstPosition = 3;
        header.k = "grid";
        header.l = 2;
        SlimItemInfo info = new SlimItemInfo(new LayoutManager(), child(context, header));
        assertEquals(16, info.left);
        assertEquals(20, info.right);
        assertEquals(16, info.top);
        assertEquals(7, info.bottom);
        assertTrue(info.isSticky);
        assertEquals(3, info.spanCount);
        assertEquals("grid", info.headerTag);
        assertEquals(2, info.headerId);

        LayoutManager.c_2 plain = new LayoutManager.c_2(-1, -2);
        plain.h = 5;
        plain.g = 6;
        plain.firstPosition = 0;
        info = new SlimItemInfo(new LayoutManager(), child(context, plain));
        assertEquals(0, info.left);
        assertEquals(5, info.top);
        assertEquals(6, info.bottom);
        assertFalse(info.isSticky);

        View cached = new View(context);
        ViewCache.CachedView[] seen = new ViewCache.CachedView[2];
        RecyclerView rv = new RecyclerView(context);
        rv.setLayoutManager(new LayoutManager() {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                ViewCache cache = new ViewCache(this, recycler, state);
                cache.views.put(0, cached);
                seen[0] = cache.obtainView(0);
                seen[1] = cache.obtainView(1);
                assertTrue(cache.atStart);
            }
        });
        rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) { return new RecyclerView.ViewHolder(new TextView(context)) { }; }
            @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { ((TextView) holder.itemView).setText("row" + position); }
            @Override public int getItemCount() { return 2; }
        });
        rv.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 100, 100);
        assertSame(cached, seen[0].view);
        assertTrue(seen[0].reused);
        assertFalse(seen[1].reused);
        assertEquals("row1", ((TextView) seen[1].view).getText().toString());
        assertEquals(-1, seen[1].getSlimParams().width);
    }
}
