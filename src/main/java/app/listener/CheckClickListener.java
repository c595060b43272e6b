package app.listener;

import android.view.View;

import common.data.FileData;
import kotlin.jvm.functions.Function1;

public final class CheckClickListener implements View.OnClickListener {
    public final Function1 itemCheck;
    public final FileData data;

    /**
     * Unlike the adapter-based listeners, this callback is fixed here and is invoked without a
     * null check.
     */
    public CheckClickListener(Function1 itemCheck, FileData data) {
        this.itemCheck = itemCheck;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        itemCheck.invoke(data);
    }
}
