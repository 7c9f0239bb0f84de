/*
 * Lets the user pick a redemption rule for a store and request a code for it. initView shows the
 * point balance and fetches the store's rules. Each successful response fills list with the rules
 * and point_list with their point labels in the same order, so a spinner position picks the
 * matching rule. Generating a code shows it, swaps the generate button for the regenerate row and
 * tells any open EcardsFragment or CardFragment to refresh at selected_position. While started,
 * the fragment also listens for RefreshEvent, which shows the event's message and leaves the
 * screen.
 */
package com.obnoto.paybox.tab_fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obnoto.paybox.BaseFragment;
import com.obnoto.paybox.R;
import com.obnoto.paybox.events.RefreshEvent;
import com.obnoto.paybox.fragments.CardFragment;
import com.obnoto.paybox.helper.NetworkConnection;
import com.obnoto.paybox.helper.SecurePreferences;
import com.obnoto.paybox.model.RedeemModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RedeemPointFrag extends BaseFragment {

    @BindView(R.id.lin_regenerate)
    LinearLayout lin_regenerate;
    @BindView(R.id.txt_points)
    TextView txt_points;
    @BindView(R.id.point_spinner)
    Spinner point_spinner;
    @BindView(R.id.txt_code)
    TextView txt_code;
    @BindView(R.id.btn_generate)
    Button btn_generate;
    /**
     * Rules from the last successful response, in the same order as the spinner entries, so the
     * spinner position indexes this list. It is null until the first successful response.
     */
    List<RedeemModel> list;
    ArrayList<String> point_list;
    String store_id;
    long balance;
    /**
     * Passed on to the EcardsFragment and CardFragment refreshes, and not read for anything else
     * here.
     */
    int selected_position;

    /**
     * Used by the framework to re-create the fragment; store_id, balance and selected_position
     * then come from the arguments.
     */
    public RedeemPointFrag() {
    }

    @SuppressLint("ValidFragment")
    public RedeemPointFrag(int position,String store_id, long balance) {
        this.store_id = store_id;
        this.balance = balance;
        this.selected_position = position;
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("store_id", store_id);
        bundle.putLong("balance", balance);
        setArguments(bundle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.redeempoint_frag, container, false);
        ButterKnife.bind(this, view);
        if (store_id == null) {
            selected_position = getArguments().getInt("position");
            store_id = getArguments().getString("store_id");
            balance = getArguments().getLong("balance");
        }
        initView();
        return view;
    }

    @Override
    public void initView() {
        // Both branches set the same text. Only the colour differs: red for a zero balance, black
        // otherwise.
        if (balance == 0) {
            txt_points.setText("" + balance);
            txt_points.setTextColor(getResources().getColor(R.color.red));
        } else {
            txt_points.setText("" + balance);
            txt_points.setTextColor(getResources().getColor(R.color.black));
        }
        point_list = new ArrayList<>();
        getRedeemRules();
    }

    void getRedeemRules() {
        if (NetworkConnection.hasConnection(getActivity())) {
            showProgressDialog();
            apiService.getRedeemRules(store_id).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    hideProgressDialog();
                    try {
                        String output = response.body().string();
                        JSONObject object = new JSONObject(output);
                        // Only a success value of 1 fills the spinner. Any other value shows the
                        // server's message and keeps the previous rules.
                        if (object.getInt("success") == 1) {
                            Type listType = new TypeToken<List<RedeemModel>>() {
                            }.getType();
                            list = new Gson().fromJson(object.getJSONArray("records").toString(), listType);
                            point_list = new ArrayList<>();
                            // point_list follows the rules' order, so spinner entry i matches
                            // list.get(i).
                            for (int i=0; i < list.size();i++) {
                                point_list.add(list.get(i).getPoints());
                            }
                            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(), R.layout.view_spinner_item, point_list);
                            point_spinner.setAdapter(dataAdapter);
                        } else {
                            showMessage(object.getString("message"), 1);
                        }
                    } catch (Exception e) {
                        if (getActivity() != null) {
                            showMessage(getResources().getString(R.string.something), 1);
                        }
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

    /**
     * Sends the same request as the generate button, reached from the regenerate row.
     */
    @OnClick(R.id.btn_code_again)
    void onGenerareAgain() {
        onGenerateClick();
    }

    @OnClick(R.id.btn_generate)
    public void onGenerateClick() {
        // With no rules loaded the spinner has no selection, so there is no rule to ask for.
        if (point_spinner.getSelectedItemPosition() == AdapterView.INVALID_POSITION) {
            return;
        }
        if (NetworkConnection.hasConnection(getActivity())) {
            showProgressDialog();
            // The selected spinner position chooses the rule id. The user id is read from stored
            // preferences under "user_id".
            apiService.getRedeemCode(SecurePreferences.getStringPreference(getActivity(), "user_id"),
                    list.get(point_spinner.getSelectedItemPosition()).getId()).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    hideProgressDialog();
                    try {
                        String output = response.body().string();
                        JSONObject object = new JSONObject(output);
                        if (object.getInt("success") == 1) {
                            String code = object.getJSONObject("result").getString("code");
                            txt_code.setText(code);
                            // After a code arrives, the generate button is hidden and the
                            // regenerate row is shown, so later requests go through
                            // btn_code_again.
                            lin_regenerate.setVisibility(View.VISIBLE);
                            btn_generate.setVisibility(View.GONE);
                            // Other fragments are found by tag in the same fragment manager and
                            // refreshed only if present. Each cast takes the tagged fragment to be
                            // of that class.
                            Fragment items = getFragmentManager().findFragmentByTag("EcardsFragment");
                            if (items != null) {
                                EcardsFragment fragment = (EcardsFragment) items;
                                fragment.getEcard(true,selected_position);
                            }
                            Fragment itemsa = getFragmentManager().findFragmentByTag("CardFragment");
                            if (itemsa != null) {
                                CardFragment fragment = (CardFragment) itemsa;
                                fragment.refresh(selected_position);
                            }
                        }else {
                            showMessage(object.getString("message"), 1);
                        }
                    } catch (Exception e) {
                        if (getActivity() != null) {
                            showMessage(getResources().getString(R.string.something), 1);
                        }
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

    @OnClick(R.id.img_back)
    @Override
    public void onBackPress() {
        // Also bound as the click handler for img_back, so that view and the back callback both
        // pop the back stack.
        getFragmentManager().popBackStack();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop, so a RefreshEvent posted while the fragment
        // is stopped is not received here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent event) {
        // ThreadMode.MAIN delivers the event on the main thread, so the message and the back stack
        // pop can touch the UI directly.
        showMessage(event.getMessage(), 1);
        getFragmentManager().popBackStack();
    }
}
