package app.base.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import b.c.a.a.e.d_2;

import e.b.c.e_2;

import java.util.Objects;

/**
 * Inflates a binding, sets it as content, then calls initView before initData.
 */
public abstract class ViewBindingActivity<VB extends e.a0.a> extends e_2 {
    public VB binding;

    public abstract VB inflateBinding(LayoutInflater layoutInflater);

    public abstract void initData();

    public abstract void initView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws NullPointerException here if b() returns null.
        Objects.requireNonNull(b.c.a.a.e.a.b());
        b.c.a.a.d.f.b_2 routerRef = d_2.a_4;
        // resolve the autowired service and let it inject this activity
        b.c.a.a.d.e.a satellite = (b.c.a.a.d.e.a) b.c.a.a.e.a.b().a("/arouter/service/autowired").a();
        // If the service lookup returns null, injection is skipped and setup continues.
        if (satellite != null) {
            satellite.c(this);
        }
        // binding is set before initView and initData, so both can use it.
        this.binding = inflateBinding(getLayoutInflater());
        setContentView(this.binding.a());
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
