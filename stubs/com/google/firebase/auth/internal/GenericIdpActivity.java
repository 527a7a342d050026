package com.google.firebase.auth.internal;

import android.app.Activity;

/**
 * Stand-in for firebase-auth's web-flow activity (not served; the auth service's web pages are
 * not rebuilt): an empty activity that the flow starts; it opens no page, so no credential or
 * token comes back from it.
 */
public class GenericIdpActivity extends Activity {
}
