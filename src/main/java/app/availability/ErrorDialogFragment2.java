/*
 * Wraps a caller-built Dialog in a support DialogFragment and routes the fragment's cancel
 * callback to an optional listener. newInstance is the intended entry point; a fragment without a
 * stored dialog shows nothing and hands back an empty placeholder.
 */
package app.availability;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.telnenor.security.StringDecoder;

import app.client2.Preconditions;

/**
 * A DialogFragment implementation for handling error dialogs.
 */
public class ErrorDialogFragment2 extends DialogFragment
{
	/**
	 * The dialog to display.
	 */
	public Dialog dialog;

	/**
	 * The listener for the dialog.
	 */
	public DialogInterface.OnCancelListener cancelListener;

	/**
	 * A fallback dialog to be used if the one passed into this fragment is null.
	 */
	public Dialog fallbackDialog;

	public ErrorDialogFragment2()
	{ }

	public static ErrorDialogFragment2 newInstance(Dialog dialog, DialogInterface.OnCancelListener listener)
	{
		ErrorDialogFragment2 fragment = new ErrorDialogFragment2();

		// The dialog's own cancel and dismiss listeners are cleared, because the fragment now owns
		// those callbacks and forwards cancellation through onCancel.
		Dialog dialog2 = Preconditions.checkNotNull(dialog, StringDecoder.decode("xzsy"));
		dialog2.setOnCancelListener(null);
		dialog2.setOnDismissListener(null);
		fragment.dialog = dialog2;
		if (listener != null)
			fragment.cancelListener = listener;

		return fragment;
	}

	@Override
	public Dialog onCreateDialog(Bundle b)
	{
		// The fields are not saved in any argument bundle, so an instance made by the no-arg
		// constructor has dialog null. It then stops showing as a dialog and reuses one empty
		// AlertDialog across calls.
		if (dialog == null)
		{
			setShowsDialog(false);
			if (fallbackDialog == null)
				fallbackDialog = new AlertDialog.Builder(Preconditions.checkNotNull(getContext())).create();
			return fallbackDialog;
		}
		return dialog;
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{
		if (cancelListener != null)
			cancelListener.onCancel(dialog);
	}

	@Override
	public void show(FragmentManager manager, String tag)
	{
		super.show(manager, tag);
	}
}
