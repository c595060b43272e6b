/*
 * Opens the audio list's options popup under the more icon. The first tap builds the PopupWindow,
 * inflates its layout and fills a vertical RecyclerView with a FilterAdapter over the view model's
 * filter items. Taps on those items go to AudioItemClickListener. The window, view and adapter are
 * stored on the activity, so later taps only push the current items into the existing adapter.
 * Every tap then shows the popup as a drop-down.
 */
package app.filemanager.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aggreg.gtssuspen.R;
import com.noah.filemanager.activity.AudioListActivity;

import java.util.List;

import app.filemanager.adapter.FilterAdapter;
import app.filemanager.model.FilterItem;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class AudioFilterClickListener implements View.OnClickListener {

    public final AudioListActivity activity;

    public AudioFilterClickListener(AudioListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Read on every tap so that the reused popup reflects the view model's current filter
        // list.
        List<FilterItem> filterItems = activity.filterViewModel().filters;
        // The popup is built once and only refreshed with new items afterwards
        if (activity.morePopupWindow == null) {
            activity.morePopupWindow = new PopupWindow(activity, null, R.style.Transparent_Dialog);
            activity.morePopupView = LayoutInflater.from(activity).inflate(R.layout.pop_filtrate_layout, null);
            PopupWindow popupWindow = activity.morePopupWindow;
            if (popupWindow != null) {
                popupWindow.setContentView(activity.morePopupView);
            }
            PopupWindow popupWindow2 = activity.morePopupWindow;
            if (popupWindow2 != null) {
                popupWindow2.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            PopupWindow popupWindow3 = activity.morePopupWindow;
            if (popupWindow3 != null) {
                popupWindow3.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            View popupView = activity.morePopupView;
            RecyclerView recyclerView = popupView == null ? null : (RecyclerView) popupView.findViewById(R.id.recycler_view);
            if (recyclerView != null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
            }
            // Kept on the activity so that the else branch can refresh this same adapter on later
            // taps.
            activity.moreAdapter = new FilterAdapter(filterItems);
            if (recyclerView != null) {
                recyclerView.setAdapter(activity.moreAdapter);
            }
            BaseQuickAdapter moreAdapter = activity.moreAdapter;
            if (moreAdapter != null) {
                moreAdapter.setOnItemClickListener(new AudioItemClickListener(activity));
            }
            PopupWindow popupWindow4 = activity.morePopupWindow;
            if (popupWindow4 != null) {
                // Focusable, touchable and outside-touchable together let the popup take input and
                // close when the user taps outside it.
                popupWindow4.setFocusable(true);
            }
            PopupWindow popupWindow5 = activity.morePopupWindow;
            if (popupWindow5 != null) {
                popupWindow5.setTouchable(true);
            }
            PopupWindow popupWindow6 = activity.morePopupWindow;
            if (popupWindow6 != null) {
                popupWindow6.setOutsideTouchable(true);
            }
        } else {
            BaseQuickAdapter moreAdapter = activity.moreAdapter;
            if (moreAdapter != null) {
                // setList replaces the adapter's data with the fresh items and redraws the rows.
                moreAdapter.setList(filterItems);
            }
        }
        PopupWindow popupWindow7 = activity.morePopupWindow;
        if (popupWindow7 != null) {
            // Anchored to the more icon and shifted by the negated dimension values, so the popup
            // opens to the left of the icon and higher up, rather than hanging below the icon's
            // left edge.
            popupWindow7.showAsDropDown((ImageView) activity.findViewById(R.id.iv_more), -((int) activity.getResources().getDimension(R.dimen.cpt_92dp)), -((int) activity.getResources().getDimension(R.dimen.cpt_25dp)));
        }
    }
}
