package com.lordeno.pubg;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the home, search and detail screens. AppCompat, because their snackbars need an
 * AppCompat theme.
 */
public class BaseActivity extends AppCompatActivity {
}
