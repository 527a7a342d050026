package base;

import xb.bw.vg.R;

/** The string resources of the availability error texts (app.client2.ErrorMessages). */
public final class StringRes {
    public static final int installTitle = R.string.services_install_title;
    public static final int installText = R.string.services_install_text;
    public static final int installButtonText = R.string.services_install_button;
    public static final int updateTitle = R.string.services_update_title;
    public static final int updateText = R.string.services_update_text;
    public static final int wearableUpdateText = R.string.services_wearable_update_text;
    public static final int updateButtonText = R.string.services_update_button;
    public static final int updatingText = R.string.services_updating_text;
    public static final int enableTitle = R.string.services_enable_title;
    public static final int enableText = R.string.services_enable_text;
    public static final int enableButtonText = R.string.services_enable_button;
    public static final int invalidServiceText = R.string.services_invalid_text;
    public static final int dismissButtonText = R.string.services_dismiss_button;
    public static final int defaultErrorText = R.string.services_default_error;

    private StringRes() {
    }
}
