/*
 * Base for the app's activities: it nests every content layout inside a shared frame that carries
 * a progress overlay, manages the action bar title and Up arrow, and plays slide animations when
 * screens open and close. Screens other than MainActivity get the Up arrow at creation. The Up
 * arrow leads through onBackPressed, so it and the back key share one exit animation.
 */
package com.velvania.videos.module.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.velvania.videos.R;
import com.velvania.videos.main.MainActivity;

public class BaseActivity extends AppCompatActivity implements BaseView, View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // With no action bar in the theme this is null; the exception is only logged.
            getSupportActionBar().setElevation(0);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Compares the exact runtime class, so subclasses of MainActivity count as other screens.
        if (this.getClass() != MainActivity.class) {
            showBackButton();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // The overlay that showProgressBody looks for lives in this wrapper, so it exists only for
        // layouts set through this method.
        ViewGroup fullView = (ViewGroup) LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.activity_base_layout, null, false);
        FrameLayout bodyLayout = (FrameLayout) fullView.findViewById(R.id.body);
        bodyLayout.addView(getLayoutInflater().inflate(layoutResID, null));
        super.setContentView(fullView);
    }

    @Override
    public Context getCurrentApplicationContext() {
        return this.getApplicationContext();
    }

    @Override
    public void setTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    @Override
    public void showProgressBody(boolean isShow) {
        View progressLayout = findViewById(R.id.sign_in_progress);
        // Does nothing unless both the body frame and the overlay are present in the current
        // content.
        if (findViewById(R.id.body) != null) {
            if (progressLayout != null) {
                if (isShow) {
                    progressLayout.setVisibility(View.VISIBLE);
                } else
                    progressLayout.setVisibility(View.GONE);
            }
        }
    }

    public void hideKeyboard() {
        // The focused view provides the window token; with nothing focused the keyboard is left
        // alone.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Routed to onBackPressed so the Up arrow plays the same exit animation as the back
            // key.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showBackButton() {
        try {
            // The title is cleared so only the Up arrow shows; hideBackButton restores the app
            // name.
            setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void hideBackButton() {
        try {
            setTitle(getString(R.string.app_name));
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showActionBar() {

    }

    @Override
    public void hideActionBar() {

    }

    @Override
    public void startActivity(Intent intent) {
        // Only this one-argument overload animates: the new screen slides in from the right while
        // this one holds.
        super.startActivity(intent);
        this.overridePendingTransition(R.anim.right_in, R.anim.hold);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (this.getClass() != MainActivity.class) {
            this.overridePendingTransition(0, R.anim.right_out);
        }
    }
}
