/*
 * Shows a two-choice exit dialog as a DialogFragment: getInstance returns a new fragment, and
 * onCreateView inflates popup_exit_app and wires its two labels.
 */
package peltania.emmcqs.Activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import peltania.emmcqs.R;

/**
 * Asks whether to leave the app: yes finishes the activity that shows the popup, no dismisses it.
 */
public class PopupExitApp extends DialogFragment {

    public static PopupExitApp getInstance() {
        return new PopupExitApp();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.popup_exit_app, container, false);
        // The dialog is dismissed before the host finishes. requireActivity throws
        // IllegalStateException if the fragment is no longer attached.
        view.findViewById(R.id.tv_exit_app_yes).setOnClickListener(v -> {
            dismiss();
            requireActivity().finish();
        });
        view.findViewById(R.id.tv_exit_app_no).setOnClickListener(v -> dismiss());
        return view;
    }
}
