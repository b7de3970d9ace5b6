/*
 * Gives the framework preference screen an AppCompat action bar by routing content views, title
 * changes and lifecycle callbacks through one lazily created AppCompatDelegate. Subclasses call
 * setContentView or getSupportActionBar as usual, and each such call reaches the delegate, which
 * builds the content and the bar.
 */
package com.oblelio.women.periodtrackor;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;

/**
 * A framework PreferenceActivity that hands its content and lifecycle to an AppCompatDelegate, so
 * that it has an AppCompat action bar.
 */
public abstract class AppCompatPreferenceActivity extends android.preference.PreferenceActivity {
    private AppCompatDelegate delegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // installViewFactory has to come before super.onCreate inflates anything, so AppCompat's
        // view factory is in place; the delegate's own onCreate also runs ahead of the
        // framework's.
        getDelegate().installViewFactory();
        getDelegate().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The delegate's onPostCreate follows the framework's, once the content is set, so it can
        // finish setting up the action bar.
        getDelegate().onPostCreate(savedInstanceState);
    }

    public ActionBar getSupportActionBar() {
        return getDelegate().getSupportActionBar();
    }

    @Override
    public void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        getDelegate().setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().setContentView(view, params);
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().addContentView(view, params);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        getDelegate().onPostResume();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Forwarding the title keeps the AppCompat bar's title in step with the activity's title.
        getDelegate().setTitle(title);
    }

    @Override
    protected void onStop() {
        super.onStop();
        getDelegate().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getDelegate().onDestroy();
    }

    private AppCompatDelegate getDelegate() {
        // Built on first use, which is the first line of onCreate; null is passed for the
        // AppCompatCallback.
        if (delegate == null) {
            delegate = AppCompatDelegate.create(this, null);
        }
        return delegate;
    }
}
