/*
 * Shows a single card's store name, points balance, logo and transaction list, all read from an
 * EcardModel; no network request is made. The one-argument constructor keeps the model and also
 * stores it as JSON in the arguments. When the no-argument constructor is used, onCreateView()
 * rebuilds the model from that JSON before initView() reads it. Each transaction row shows its
 * kind, its date reformatted through SecurePreferences, and its points, with a sign that depends
 * on the kind.
 */
package com.obnoto.paybox.fragments;

import android.annotation.SuppressLint;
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
import com.google.gson.Gson;
import com.obnoto.paybox.BaseFragment;
import com.obnoto.paybox.R;
import com.obnoto.paybox.helper.SecurePreferences;
import com.obnoto.paybox.model.ecard.EcardModel;

import java.util.List;

/**
 * Shows one card's store, balance and transactions, all carried in the EcardModel, so no request
 * is made.
 */
public class TransactionHistoryFrag extends BaseFragment {

    @BindView(R.id.img_store)
    ImageView img_store;
    @BindView(R.id.txt_store_name)
    TextView txt_store_name;
    @BindView(R.id.txt_balance)
    TextView txt_balance;
    @BindView(R.id.rec_history)
    RecyclerView rec_history;
    @BindView(R.id.txt_message)
    TextView txt_message;

    /**
     * Set directly by the one-argument constructor, or rebuilt from the arguments in
     * onCreateView().
     */
    EcardModel ecardModel;

    public TransactionHistoryFrag() {
    }

    /**
     * The annotation silences lint's check against fragments that have a constructor with
     * arguments.
     */
    @SuppressLint("ValidFragment")
    public TransactionHistoryFrag(EcardModel ecardModel) {
        this.ecardModel = ecardModel;
        // The arguments Bundle is kept when the system recreates a fragment with its no-argument
        // constructor, so the JSON here is what lets onCreateView() rebuild the card.
        Bundle bundle = new Bundle();
        bundle.putString("ecard", new Gson().toJson(ecardModel));
        setArguments(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.transaction_history_frag, container, false);
        ButterKnife.bind(this, view);
        // Null only when the no-argument constructor ran, as in recreation; the JSON saved in the
        // arguments is then parsed back.
        if (ecardModel == null) {
            ecardModel = new Gson().fromJson(getArguments().getString("ecard"), EcardModel.class);
        }
        // Must follow both the binding and the restore, because initView() reads the views and
        // ecardModel.
        initView();
        return view;
    }

    @Override
    public void initView() {
        txt_store_name.setText(ecardModel.getStoreName());
        // Example: a balance of 40 shows as "40 points".
        txt_balance.setText(ecardModel.getLoyaltyPoints().getBalance() + " points");
        // Glide fetches the full logo URL into img_store asynchronously.
        Glide.with(getActivity()).load(ecardModel.getE_card_logo_list().getFull().getUrl()).into(img_store);
        rec_history.setLayoutManager(new LinearLayoutManager(getActivity()));
        rec_history.setAdapter(new TransactionAdapter(ecardModel.getTransactions()));
        // The message is only ever made visible here, never hidden, so for a non-empty list its
        // visibility is whatever the layout sets.
        if (ecardModel.getTransactions().size() == 0) {
            txt_message.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @OnClick(R.id.img_back)
    public void onBackPress() {
        getFragmentManager().popBackStack();
    }

    class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.TransactionViewHolder> {
        List<EcardModel.Transaction> list;

        public TransactionAdapter(List<EcardModel.Transaction> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public TransactionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.transaction_item_design, parent, false);
            return new TransactionViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull TransactionViewHolder holder, int position) {
            // Rows are read from the model's own transaction list, in the order that list has.
            EcardModel.Transaction transaction = list.get(position);
            // The kind is shown as received, and the sign check below compares it with "redeemed".
            holder.txt_kind.setText(transaction.getKind());
            // Dates come as "yyyy-MM-dd HH:mm:ss" in UTC; shown in the device's zone, as a request's date is.
            holder.txt_date.setText(SecurePreferences.getFormatedDate(transaction.getDate()));
            // Redeemed points are shown as taken off the balance.
            holder.txt_points.setText(("redeemed".equals(transaction.getKind()) ? "-" : "+") + transaction.getPoints());
        }

        @Override
        public int getItemCount() {
            // Follows the transaction list, so a card with no transactions has no rows.
            return list.size();
        }

        public class TransactionViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.txt_kind)
            TextView txt_kind;
            @BindView(R.id.txt_date)
            TextView txt_date;
            @BindView(R.id.txt_points)
            TextView txt_points;

            public TransactionViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
