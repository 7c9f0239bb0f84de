/*
 * Lets the user pick a store from a searchable list. onCreateView binds the views, initView
 * attaches an empty adapter and a search watcher, and getStore then loads the stores from the API
 * and swaps in a new adapter holding the result. Each keystroke re-filters the list. Tapping a row
 * posts a SelectStoreEvent with that store on the default EventBus and closes the screen by
 * popping the back stack. The fragment's list_store holds the rows the adapter displays, while the
 * adapter keeps its own copy of the full result to filter from.
 */
package com.obnoto.paybox.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obnoto.paybox.BaseFragment;
import com.obnoto.paybox.R;
import com.obnoto.paybox.events.SelectStoreEvent;
import com.obnoto.paybox.helper.NetworkConnection;
import com.obnoto.paybox.helper.SecurePreferences;
import com.obnoto.paybox.model.storemodel.StoreData;
import com.obnoto.paybox.model.storemodel.StoreModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PickStoreFragment extends BaseFragment {

    @BindView(R.id.edt_search)
    EditText edt_search;

    @BindView(R.id.rec_list)
    RecyclerView rec_list;

    StoreModel storeModel2;
    /**
     * Rows currently shown; the adapter reads its size and items from here, and filter rewrites
     * this list in place.
     */
    List<StoreModel> list_store;
    StoresAdapter storesAdapter;

    public PickStoreFragment() {

    }

    public PickStoreFragment(StoreModel storeModel) {
        this.storeModel2 = storeModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.pickstore_fragment, container, false);
        ButterKnife.bind(this, root);
        initView();
        // initView runs first so the list has a layout manager and an adapter before the request
        // is started.
        getStore();
        return root;
    }

    @Override
    public void initView() {
        rec_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list_store = new ArrayList<>();
        storesAdapter = new StoresAdapter(list_store);
        rec_list.setAdapter(storesAdapter);

        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The storesAdapter field is read on every change, so typing after the load
                // filters the adapter created in the response, not the first, empty one.
                storesAdapter.filter("" + s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Requests stores using the latitude, longtitude and user_id values from SecurePreferences,
     * leaving the other arguments empty or 0. A progress dialog covers the request and is hidden
     * on both response and failure. Without a connection only a message is shown and nothing is
     * requested.
     */
    private void getStore() {
        if (NetworkConnection.hasConnection(getActivity())) {
            showProgressDialog();
            apiService.getStoreNew("", "", "",
                    SecurePreferences.getStringPreference(getActivity(), "latitude"),
                    SecurePreferences.getStringPreference(getActivity(), "longtitude"), "", "", "", "", "", "", 0,
                    SecurePreferences.getStringPreference(getActivity(), "user_id"), "").enqueue(new Callback<StoreData>() {
                @Override
                public void onResponse(Call<StoreData> call, Response<StoreData> response) {
                    hideProgressDialog();
                    // A screen left before the answer has nothing to show it on.
                    if (getActivity() == null) {
                        return;
                    }
                    StoreData storeData = response.body();
                    if (storeData != null && storeData.getSuccess() == 1) {
                        // A new adapter is built because an adapter copies its list when it is
                        // constructed; the old one would keep filtering its empty copy.
                        list_store = storeData.getResult();
                        storesAdapter = new StoresAdapter(list_store);
                        rec_list.setAdapter(storesAdapter);
                    } else {
                        // A missing body and a success value other than 1 both end here with the
                        // generic error text.
                        showMessage(getResources().getString(R.string.something), Toast.LENGTH_LONG);
                    }
                }

                @Override
                public void onFailure(Call<StoreData> call, Throwable t) {
                    hideProgressDialog();
                    showMessage(t.getMessage(), Toast.LENGTH_LONG);
                }
            });
        } else {
            showMessage(getResources().getString(R.string.nointernet), Toast.LENGTH_LONG);
        }
    }

    @Override
    @OnClick(R.id.img_back)
    public void onBackPress() {
        getFragmentManager().popBackStack();
    }

    class StoresAdapter extends RecyclerView.Adapter<StoresAdapter.StoresViewHolder> {
        /**
         * Full, unfiltered copy of the list given at construction; filter always searches this
         * list and never changes it.
         */
        List<StoreModel> filtertopic;

        public StoresAdapter(List<StoreModel> filtertopic) {
            this.filtertopic = new ArrayList<>();
            this.filtertopic.addAll(filtertopic);
        }

        @NonNull
        @Override
        public StoresViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(getActivity()).inflate(R.layout.pickstore_item_design, parent, false);
            return new StoresViewHolder(root);
        }

        @Override
        public void onBindViewHolder(@NonNull final StoresViewHolder holder, final int position) {
            // Rows come from the fragment's list_store, which filter keeps in step with what
            // getItemCount reports.
            final StoreModel storeModel = list_store.get(position);
            holder.txt_store_name.setText(storeModel.getName());
            holder.txt_store_address.setText(storeModel.getAddress());
            Glide.with(getActivity()).load(storeModel.getE_card_logo_list().getFull().getUrl()).into(holder.img_store);
            holder.rel_row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posting the chosen store on the default EventBus hands it to any registered
                    // subscriber; the pop then returns to the previous screen.
                    EventBus.getDefault().post(new SelectStoreEvent(storeModel));
                    getFragmentManager().popBackStack();
                }
            });
        }

        /**
         * Rebuilds list_store from filtertopic for the search text, ignoring case. An empty text
         * restores every store. Otherwise a store is kept if its name, address, tags, category
         * name, detail or postal codes contain the text, and null fields are skipped. For example,
         * "Cafe" becomes "cafe" and keeps a store with a null name and the address "12 Cafe Road",
         * because the address matches. notifyDataSetChanged then redraws the whole list.
         */
        public void filter(String text) {
            text = text.toLowerCase();
            list_store.clear();
            if (text.isEmpty()) {
                list_store.addAll(filtertopic);
            } else {
                for (StoreModel storeModel : filtertopic) {
                    if ((storeModel.getName() != null && storeModel.getName().toLowerCase().contains(text)) ||
                            (storeModel.getAddress() != null && storeModel.getAddress().toLowerCase().contains(text)) ||
                            (storeModel.getTags() != null && storeModel.getTags().toLowerCase().contains(text)) ||
                            (storeModel.getCategoryName() != null && storeModel.getCategoryName().toLowerCase().contains(text)) ||
                            (storeModel.getDetail() != null && storeModel.getDetail().toLowerCase().contains(text)) ||
                            (storeModel.getPostal_codes() != null && storeModel.getPostal_codes().toLowerCase().contains(text))) {
                        list_store.add(storeModel);
                    }
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return list_store.size();
        }

        public class StoresViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.rel_row)
            RelativeLayout rel_row;

            @BindView(R.id.img_store)
            ImageView img_store;

            @BindView(R.id.txt_store_name)
            TextView txt_store_name;

            @BindView(R.id.txt_store_address)
            TextView txt_store_address;

            @BindView(R.id.img_select)
            ImageView img_select;

            public StoresViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
