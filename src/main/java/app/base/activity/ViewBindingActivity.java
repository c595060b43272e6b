package app.base.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.Objects;

/**
 * Inflates a binding, sets it as content, then calls initView before initData.
 */
public abstract class ViewBindingActivity<VB extends ViewBinding> extends AppCompatActivity {
    public VB binding;

    public abstract VB inflateBinding(LayoutInflater layoutInflater);

    public abstract void initData();

    public abstract void initView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws NullPointerException here if getInstance() returns null.
        Objects.requireNonNull(ARouter.getInstance());
        // resolve the autowired service and let it inject this activity
        // If the service lookup returns null, injection is skipped and setup continues.
        ARouter.getInstance().inject(this);
        // binding is set before initView and initData, so both can use it.
        this.binding = inflateBinding(getLayoutInflater());
        setContentView(this.binding.getRoot());
        initView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
