/*
 * Sends one request for the stored user's notifications and parses the raw JSON reply by hand. A
 * success of 1 turns the "result" array into NotificationModel objects through Gson and attaches
 * an adapter that reads that list field. Any other success value shows the server's message. The
 * from value chooses whether Home's counter is cleared after loading. Rows show the title, the
 * message and a formatted creation date.
 */
package com.obnoto.paybox.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obnoto.paybox.BaseFragment;
import com.obnoto.paybox.R;
import com.obnoto.paybox.helper.Constants;
import com.obnoto.paybox.helper.NetworkConnection;
import com.obnoto.paybox.helper.SecurePreferences;
import com.obnoto.paybox.model.NotificationModel;
import com.obnoto.paybox.tab_fragment.HomeFragment;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the user's notifications, newest first. The server marks them read when it lists them, so
 * when opened from Home's bell (from 1) Home's unread badge is cleared too.
 */
public class NotificationFrag extends BaseFragment {

    @BindView(R.id.rec_list)
    RecyclerView rec_list;

    @BindView(R.id.txt_message)
    TextView txt_message;

    /**
     * Set only by the one-argument constructor; with the no-argument one it stays 0, and Home's
     * counter is left alone.
     */
    int from;

    /**
     * Null until a successful response arrives; the adapter reads this field directly, so the
     * field must be set before the adapter is attached.
     */
    List<NotificationModel> list_notification;

    public NotificationFrag() {

    }

    public NotificationFrag(int from) {
        this.from = from;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.notification_frag, container, false);
        ButterKnife.bind(this, root);
        initView();
        return root;
    }

    @Override
    @OnClick(R.id.img_back)
    public void onBackPress() {
        getFragmentManager().popBackStack();
    }

    @Override
    public void initView() {
        rec_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (NetworkConnection.hasConnection(getActivity())) {
            showProgressDialog();
            // The reply is taken as a raw ResponseBody, so the success flag, the message and the
            // list are read from the JSON here.
            apiService.getNotifications(SecurePreferences.getStringPreference(getActivity(), "user_id")).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    hideProgressDialog();
                    try {
                        // string() reads the body once, and the whole reply is parsed from that
                        // text.
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        if (jsonObject.getInt("success") == 1) {
                            // The anonymous TypeToken keeps the generic element type, so Gson
                            // builds NotificationModel objects rather than maps.
                            list_notification = new Gson().fromJson(jsonObject.getJSONArray("result").toString(),
                                    new TypeToken<List<NotificationModel>>() {
                                    }.getType());
                            // Attached only after list_notification is assigned, because
                            // getItemCount() and onBindViewHolder() read that field.
                            rec_list.setAdapter(new NotificationAdapter());
                            // Example: 4 notifications hide the message, and 0 show it.
                            txt_message.setVisibility(list_notification.size() > 0 ? View.GONE : View.VISIBLE);
                            // Home is found by the tag "HomeFragment" and cast, so this needs a
                            // fragment of that type under that tag.
                            if (from == 1) {
                                ((HomeFragment) getFragmentManager().findFragmentByTag("HomeFragment")).clearCounter();
                            }
                        } else {
                            // For any success value other than 1 the reply's own "message" text is
                            // shown.
                            showMessage(jsonObject.getString("message"), 1);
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

    class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

        @NonNull
        @Override
        public NotificationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.notification_item_design, parent, false);
            return new NotificationViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull NotificationViewHolder holder, int position) {
            NotificationModel notificationModel = list_notification.get(position);
            holder.txt_title.setText(notificationModel.getTitle());
            holder.txt_detail.setText(notificationModel.getMessage());
            // The raw created_at value is formatted by Constants.changeDateFormatFull before it is
            // shown.
            holder.txt_date.setText(Constants.changeDateFormatFull(notificationModel.getCreated_at()));
        }

        @Override
        public int getItemCount() {
            // Counts the current field, which is set before this adapter exists.
            return list_notification.size();
        }

        public class NotificationViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.txt_title)
            TextView txt_title;
            @BindView(R.id.txt_detail)
            TextView txt_detail;
            @BindView(R.id.txt_date)
            TextView txt_date;

            public NotificationViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }
}
