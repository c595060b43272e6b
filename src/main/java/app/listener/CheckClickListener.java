/*
 * On each click, passes the FileItem captured at construction to itemCheck. Unlike the adapter
 * listeners, it does not check itemCheck for null, so a null callback throws NullPointerException.
 */
package app.listener;

import android.view.View;

import app.common.model.FileItem;
import kotlin.jvm.functions.Function1;

public final class CheckClickListener implements View.OnClickListener {
    public final Function1 itemCheck;
    public final FileItem data;

    public CheckClickListener(Function1 itemCheck, FileItem data) {
        this.itemCheck = itemCheck;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        itemCheck.invoke(data);
    }
}
