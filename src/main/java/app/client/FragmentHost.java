package app.client;

import android.content.Intent;

/** The screen that a connection failure's resolution is started from. */
public interface FragmentHost {
    void startActivityForResult(Intent intent, int requestCode);
}
