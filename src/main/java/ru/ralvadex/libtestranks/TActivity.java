package ru.ralvadex.libtestranks;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import b.b.k.m;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import g.a.b.e_2;
import g.a.b.f_2;

/**
 * Screen with a toolbar and a floating button; tapping the button shows a snackbar with a fixed
 * message.
 */
public class TActivity extends m {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(f_2.activity_t);
        Toolbar toolbar = findViewById(e_2.toolbar);
        setSupportActionBar(toolbar);

        FloatingActionButton fab = findViewById(e_2.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar snackbar = Snackbar.a(view, "Replace with your own action", 0);
                // The snackbar view's first child is cast to SnackbarContentLayout; any other
                // first child throws ClassCastException.
                final TextView actionView = ((SnackbarContentLayout) snackbar.c_4.getChildAt(0)).getActionView();

                TextUtils.isEmpty("Action");
                // The action button is hidden and its listener cleared, so only the message text
                // is shown.
                actionView.setVisibility(View.GONE);
                actionView.setOnClickListener(null);
                snackbar.x = false;
                c.d.b.b.j0.m.b().a(snackbar.b(), snackbar.r);
            }
        });
    }
}
