/*
 * Shows a short message as a full-width dialog pinned to the top of the screen that closes itself
 * after two seconds or when the close icon is tapped. The message and colour type come in through
 * the two-argument constructor and are applied in onCreateView after view binding. onStart then
 * positions and sizes the window, so it relies on the dialog already existing.
 */
package com.obnoto.paybox.helper;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obnoto.paybox.R;

/**
 * Every type shows the message. Type 1 and type 2 both use the primary colour; any other type
 * leaves the card at its layout colour.
 */
public class ToastDialogFrag extends DialogFragment {
    int type;
    String msg;
    @BindView(R.id.txt_msg)
    TextView txt_msg;
    @BindView(R.id.card_msg)
    CardView card_msg;

    /**
     * The framework needs this constructor to re-create the fragment itself; an instance made this
     * way has a null message and type 0.
     */
    public ToastDialogFrag() {
    }

    public ToastDialogFrag(int type, String msg) {
        this.type = type;
        this.msg = msg;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.frag_toast_dialog, null);
        // Binding must run before the views are used, since txt_msg and card_msg stay null until
        // then.
        ButterKnife.bind(this, v);
        txt_msg.setText(msg);
        if (type == 1) {
            card_msg.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }else if (type == 2) {
            card_msg.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }
        // The delayed check skips dismissal when the dialog is already gone or closed, for example
        // by the close icon first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (getDialog() != null  && getDialog().isShowing())
                    getDialog().dismiss();
            }
        }, 2000);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pinned to the top and stretched to full width, with the soft keyboard kept hidden while
        // it shows.
        getDialog().getWindow().setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();

        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;

        // Horizontal offset of 200 pixels from the position set by the gravity.
        params.x = 200;
        getDialog().getWindow().setAttributes(params);
    }
    @OnClick(R.id.ic_close)
    public void onCloseClick() {
        if (getDialog() != null && getDialog().isShowing())
            getDialog().dismiss();
    }
}
