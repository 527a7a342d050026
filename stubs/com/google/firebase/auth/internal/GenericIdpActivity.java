package com.google.firebase.auth.internal;

import android.app.Activity;

/**
 * Stand-in for firebase-auth's web-flow activity (not served; the auth service's web pages are
 * not rebuilt): an empty activity that the flow starts and that opens the browser.
 */
public class GenericIdpActivity extends Activity {
}
