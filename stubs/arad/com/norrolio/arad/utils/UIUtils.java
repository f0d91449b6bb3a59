// Stand-in for the Arad library (com.norrolio.arad): progress and alert dialogs, sharing.
package com.norrolio.arad.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

public class UIUtils {
    private static final String PROGRESS_TAG = "arad_progress";

    /** Shows a progress dialog with the message, unless one is already up. */
    public static void showProgressDialog(FragmentManager fm, String message) {
        if (fm.findFragmentByTag(PROGRESS_TAG) != null) {
            return;
        }
        ProgressFragment dialog = new ProgressFragment();
        Bundle args = new Bundle();
        args.putString("message", message);
        dialog.setArguments(args);
        dialog.show(fm, PROGRESS_TAG);
        // so that a hideDialog right after finds it
        fm.executePendingTransactions();
    }

    /** Hides the progress dialog, if one is up. */
    public static void hideDialog(FragmentManager fm) {
        DialogFragment dialog = (DialogFragment) fm.findFragmentByTag(PROGRESS_TAG);
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
    }

    public static void showAlertDialog(FragmentManager fm, String title, String message,
                                       String positiveText, String negativeText,
                                       DialogInterface.OnClickListener positiveListener,
                                       DialogInterface.OnClickListener negativeListener) {
        AlertFragment dialog = new AlertFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("positive", positiveText);
        args.putString("negative", negativeText);
        dialog.setArguments(args);
        dialog.positiveListener = positiveListener;
        dialog.negativeListener = negativeListener;
        dialog.show(fm, "arad_alert");
    }

    /** Offers the text to other apps (ACTION_SEND) through a chooser titled with title. */
    public static void showShareext(Context context, String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, title));
    }

    public static class ProgressFragment extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            ProgressDialog dialog = new ProgressDialog(getActivity());
            dialog.setMessage(getArguments().getString("message"));
            return dialog;
        }
    }

    /** The listeners are not kept across recreation; the buttons then just close the dialog. */
    public static class AlertFragment extends DialogFragment {
        DialogInterface.OnClickListener positiveListener;
        DialogInterface.OnClickListener negativeListener;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle args = getArguments();
            return new AlertDialog.Builder(getActivity())
                    .setTitle(args.getString("title"))
                    .setMessage(args.getString("message"))
                    .setPositiveButton(args.getString("positive"), positiveListener)
                    .setNegativeButton(args.getString("negative"), negativeListener)
                    .create();
        }
    }
}
