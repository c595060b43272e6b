/*
 * Gives fragments a typed view binding and a fixed setup order. onCreateView asks the subclass to
 * inflate the binding and returns its root. onViewCreated then calls initView and then initData,
 * so both can use binding.
 */
package app.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

public abstract class ViewBindingFragment<VB extends ViewBinding> extends Fragment {
    public VB binding;

    public abstract VB inflateBinding(LayoutInflater layoutInflater, ViewGroup viewGroup);

    public abstract void initData();

    public abstract void initView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container is passed on so the subclass can inflate against the parent; binding must
        // be assigned here, before onViewCreated runs the init hooks.
        this.binding = inflateBinding(inflater, container);
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Views are set up before data is loaded, so initData can fill views that initView already
        // configured.
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
