/*
 * Takes a code typed by the user, posts it with the stored user_id and the store id to the points
 * API, and parses the raw JSON reply by hand. The server's message is shown whether or not success
 * is 1. Only a success of 1 refreshes whichever of the two card screens is present and pops this
 * screen. Both values used in the call come from the two-argument constructor. No request is made
 * without a connection.
 */
package com.obnoto.paybox.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obnoto.paybox.BaseFragment;
import com.obnoto.paybox.R;
import com.obnoto.paybox.helper.NetworkConnection;
import com.obnoto.paybox.helper.SecurePreferences;
import com.obnoto.paybox.tab_fragment.EcardsFragment;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends a point code that the store gave the user, to credit its points to the card at store_id.
 * On success any open EcardsFragment or CardFragment is refreshed at selected_position and the
 * screen closes.
 */
public class AddpointsFragment extends BaseFragment {

    @BindView(R.id.edt_code)
    EditText edt_code;

    String store_id;
    int selected_position;

    public AddpointsFragment() {
    }

    @SuppressLint("ValidFragment")
    public AddpointsFragment(int position, String store_id) {
        // Both values are kept only in fields, not in the arguments bundle, so they exist only on
        // an instance built through this constructor.
        this.selected_position = position;
        this.store_id = store_id;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.addpoints_fragment, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void initView() {
    }

    @OnClick(R.id.btn_add)
    void onAddClick() {
        if (NetworkConnection.hasConnection(getActivity())) {
            showProgressDialog();
            // The typed code is trimmed of surrounding spaces before it is sent.
            apiService.addPoints(SecurePreferences.getStringPreference(getActivity(), "user_id"), store_id,
                    edt_code.getText().toString().trim()).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // The dialog is hidden before parsing so that it also closes when the body
                    // cannot be read.
                    hideProgressDialog();
                    try {
                        String output = response.body().string();
                        JSONObject object = new JSONObject(output);
                        showMessage(object.getString("message"), 1);
                        // Example: a reply with success 1 refreshes the open card lists at
                        // selected_position and closes this screen. A reply with success 0 leaves
                        // this screen open with the message shown.
                        if (object.getInt("success") == 1) {
                            // Each lookup is by tag, and a screen that is not in the manager
                            // returns null and is skipped, so either list, both or neither may be
                            // refreshed.
                            Fragment items = getFragmentManager().findFragmentByTag("EcardsFragment");
                            if (items != null) {
                                ((EcardsFragment) items).getEcard(true, selected_position);
                            }
                            Fragment itemsa = getFragmentManager().findFragmentByTag("CardFragment");
                            if (itemsa != null) {
                                ((CardFragment) itemsa).refresh(selected_position);
                            }
                            getFragmentManager().popBackStack();
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    hideProgressDialog();
                    showMessage(t.getMessage(), 1);
                }
            });
        } else {
            showMessage(getResources().getString(R.string.nointernet), 1);
        }
    }

    @Override
    @OnClick(R.id.img_back)
    public void onBackPress() {
        getFragmentManager().popBackStack();
    }
}
