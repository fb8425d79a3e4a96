package com.cymelin.userclient.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.cymelin.userclient.databinding.ActivityMainBinding;
import com.cymelin.userclient.presenter.base.BaseActivity;
import com.cymelin.userclient.presenter.main.MainContract;
import com.cymelin.userclient.presenter.main.MainModelImpl;
import com.cymelin.userclient.presenter.main.MainPresenterImpl;
import com.cymelin.userclient.ui.activity.login.LoginActivity;

/**
 * The main screen after login, with its three tabs. Started with TAG_EXIT = true it closes and
 * opens the login screen.
 */
public class MainActivity extends BaseActivity<MainPresenterImpl, MainModelImpl> implements MainContract.MainView {

    /**
     * Red-dot news from the tabs: what 1 = device messages or firmware, 2 = notices or fees,
     * 3 = nothing new; obj is whether to show the dot.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    private ActivityMainBinding binding;

    @Override
    protected boolean isCheckBackground() {
        return true;
    }

    @Override
    protected boolean isShowToolbarLayout() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected View getLayoutBindingView() {
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        if (exitIfAsked(getIntent())) {
            return;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        exitIfAsked(intent);
    }

    private boolean exitIfAsked(Intent intent) {
        if (intent != null && intent.getBooleanExtra("TAG_EXIT", false)) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return true;
        }
        return false;
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onSuccess(String data, String path, int requestCode) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && checkBackAction()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
