/*
 * Loads the signed-in user's cards with one enqueued request, keyed by the stored user id, and
 * fills the screen when the callback arrives. The total goes to txt_total and the card list goes
 * to a PointsAdapter. txt_message appears only when the list is empty. Each row shows a card's
 * store name, its points balance and its logo, which Glide loads. Without a connection no request
 * is made and only a message is shown.
 */
package com.obnoto.paybox.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obnoto.paybox.BaseFragment;
import com.obnoto.paybox.R;
import com.obnoto.paybox.helper.NetworkConnection;
import com.obnoto.paybox.helper.SecurePreferences;
import com.obnoto.paybox.model.ecard.EcardData;
import com.obnoto.paybox.model.ecard.EcardModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the user's total loyalty points and the balance of each card in the wallet.
 */
public class LoyaltyPointsFragment extends BaseFragment {

    @BindView(R.id.txt_total)
    TextView txt_total;
    @BindView(R.id.rec_points)
    RecyclerView rec_points;
    @BindView(R.id.txt_message)
    TextView txt_message;

    public LoyaltyPointsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.loyalty_points_fragment, container, false);
        // Must come before initView(), which uses the bound fields.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void initView() {
        rec_points.setLayoutManager(new LinearLayoutManager(getActivity()));
        // When offline the RecyclerView gets no adapter, so nothing is listed.
        if (NetworkConnection.hasConnection(getActivity())) {
            showProgressDialog();
            // The user id is read from the preference under "user_id" and passed to the request;
            // the callback runs later on the main thread.
            apiService.getMyEcard(SecurePreferences.getStringPreference(getActivity(), "user_id")).enqueue(new Callback<EcardData>() {
                @Override
                public void onResponse(Call<EcardData> call, Response<EcardData> response) {
                    // Runs before the checks, so the dialog closes on both the success and the
                    // error branches.
                    hideProgressDialog();
                    EcardData data = response.body();
                    // A null body, such as from a non-2xx reply, or any success value other than 1
                    // falls to the generic message.
                    if (data != null && data.getSuccess() == 1) {
                        // Concatenating with "" turns the number into text, so a total of 250
                        // shows as "250".
                        txt_total.setText(data.getArgs().getTotalLoyaltyPoints() + "");
                        rec_points.setAdapter(new PointsAdapter(data.getResult()));
                        // Example: a result of 0 cards shows the message, and 3 cards hide it.
                        txt_message.setVisibility(data.getResult().size() == 0 ? View.VISIBLE : View.GONE);
                    } else {
                        showMessage(getResources().getString(R.string.something), 1);
                    }
                }

                @Override
                public void onFailure(Call<EcardData> call, Throwable t) {
                    hideProgressDialog();
                    // On a transport failure, such as no route to the host, the exception's
                    // message is shown.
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
        // Pops the top back-stack entry, which returns to the screen that opened this one.
        getFragmentManager().popBackStack();
    }

    /**
     * Reads the response's list directly; the adapter keeps no copy of its own.
     */
    class PointsAdapter extends RecyclerView.Adapter<PointsAdapter.PointsViewHolder> {
        List<EcardModel> list;

        public PointsAdapter(List<EcardModel> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public PointsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.loyalty_item_design, parent, false);
            return new PointsViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull PointsViewHolder holder, int position) {
            EcardModel ecardModel = list.get(position);
            holder.txt_store_name.setText(ecardModel.getStoreName());
            // The numeric balance is turned into text the same way as the total.
            holder.txt_balance.setText(ecardModel.getLoyaltyPoints().getBalance() + "");
            // Glide loads the full-size logo URL into the row's image without blocking, tied to
            // the activity's lifecycle.
            Glide.with(getActivity()).load(ecardModel.getE_card_logo_list().getFull().getUrl()).into(holder.img_store);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class PointsViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.img_store)
            ImageView img_store;
            @BindView(R.id.txt_store_name)
            TextView txt_store_name;
            @BindView(R.id.txt_balance)
            TextView txt_balance;

            public PointsViewHolder(@NonNull View itemView) {
                super(itemView);
                // Fills the three fields from this row view, so onBindViewHolder can set them.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
