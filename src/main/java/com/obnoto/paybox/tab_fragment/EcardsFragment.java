/*
 * Shows the user's loyalty e-cards in a searchable list, with actions on each card that open other
 * screens or remove the card from the wallet. initView starts getEcard and installs an empty
 * adapter; when the response arrives the adapter is replaced and the current search box text is
 * applied again through filter. The outer list_ecard is the list on screen, while the adapter's
 * filtertopic holds the full unfiltered set that filter draws from, so a removed card must leave
 * both. A RefreshEvent received while the fragment is started reruns initView and reloads
 * everything from the server.
 */
package com.obnoto.paybox.tab_fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obnoto.paybox.BaseFragment;
import com.obnoto.paybox.R;
import com.obnoto.paybox.events.RefreshEvent;
import com.obnoto.paybox.fragments.AddCardFragment;
import com.obnoto.paybox.fragments.AddpointsFragment;
import com.obnoto.paybox.fragments.BrandDetailFrag;
import com.obnoto.paybox.fragments.RedeemRulesFrag;
import com.obnoto.paybox.fragments.RequestFragment;
import com.obnoto.paybox.fragments.TransactionHistoryFrag;
import com.obnoto.paybox.helper.NetworkConnection;
import com.obnoto.paybox.helper.SecurePreferences;
import com.obnoto.paybox.model.SuccessModel;
import com.obnoto.paybox.model.ecard.EcardData;
import com.obnoto.paybox.model.ecard.EcardModel;
import com.obnoto.paybox.model.storemodel.StoreData;
import com.obnoto.paybox.model.storemodel.StoreModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EcardsFragment extends BaseFragment {
    @BindView(R.id.rec_ecard)
    RecyclerView rec_ecard;
    @BindView(R.id.txt_total_loyalty)
    TextView txt_total_loyalty;
    @BindView(R.id.img_search)
    ImageView img_search;
    @BindView(R.id.edt_search)
    EditText edt_search;
    /**
     * The visible, filtered list that onBindViewHolder and getItemCount read; each successful load
     * replaces it, and filter rewrites it in place.
     */
    List<EcardModel> list_ecard;
    EcardAdapter ecardAdapter;
    int selected_position = 0;

    public EcardsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.ecard_fragment, container, false);
        // Binding has to happen before initView, which uses rec_ecard and edt_search; in the other
        // order those fields would still be null.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }


    /**
     * position_get is used to scroll after a successful load; go_position only decides whether
     * selected_position takes that value or 0.
     */
    public void getEcard(boolean go_position, int position_get) {
        if (go_position) {
            selected_position = position_get;
        } else {
            selected_position = 0;
        }
        if (NetworkConnection.hasConnection(getActivity())) {
            showProgressDialog();
            // The request runs asynchronously, and Retrofit on Android delivers these callbacks on
            // the main thread, so the callbacks can update views directly.
            apiService.getMyEcard(SecurePreferences.getStringPreference(getActivity(), "user_id")).enqueue(new Callback<EcardData>() {
                @Override
                public void onResponse(Call<EcardData> call, Response<EcardData> response) {
                    hideProgressDialog();
                    EcardData data = response.body();
                    // Only a success value of 1 fills the list; any other value, or no body, is
                    // ignored with no message shown.
                    if (data != null && data.getSuccess() == 1) {
                        // Appending "" turns the points value into a string, so setText never
                        // reads a number as a resource id.
                        txt_total_loyalty.setText(data.getArgs().getTotalLoyaltyPoints() + "");
                        list_ecard = data.getResult();
                        if (list_ecard.size() > 0) {
                            // The new adapter copies the fresh result into filtertopic; filter
                            // then clears list_ecard and refills it from that copy using the
                            // current search text, so a search typed before the response arrived
                            // still applies.
                            ecardAdapter = new EcardAdapter(list_ecard);
                            rec_ecard.setAdapter(ecardAdapter);
                            // Calls from initView and from refreshes pass 0, so they scroll to the
                            // top.
                            rec_ecard.scrollToPosition(position_get);
                            ecardAdapter.filter(edt_search.getText().toString());
                        } else {
                            // On an empty result no new adapter is built, and this message is the
                            // only sign to the user.
                            showMessage("No Ecards Found", 1);
                        }
                    }
                }

                @Override
                public void onFailure(Call<EcardData> call, Throwable t) {
                    hideProgressDialog();
                    showMessage(t.getMessage(), 1);
                }
            });
        } else {
            showMessage(getResources().getString(R.string.nointernet), 1);
        }
    }

    @Override
    public void initView() {
        // The request is started before the adapter is set, but its callback can run only after
        // initView has returned on the main thread, so the empty adapter below is shown first and
        // then replaced.
        getEcard(false, 0);
        rec_ecard.setLayoutManager(new LinearLayoutManager(getActivity()));
        list_ecard = new ArrayList<>();
        ecardAdapter = new EcardAdapter(list_ecard);
        rec_ecard.setAdapter(ecardAdapter);
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Every keystroke filters through whatever adapter ecardAdapter holds at that
                // moment, so the watcher keeps working after a load replaces the adapter.
                ecardAdapter.filter(charSequence + "");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * The click wiring for this method is done in EcardsFragment_ViewBinding.
     */
    @OnClick(R.id.img_add_btn)
    public void onaddClick() {
        AddCardFragment addCardFragment = new AddCardFragment();
        loadFullFragmentFromBottom(addCardFragment, "AddCardFragment");
    }

    @Override
    public void onBackPress() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts only while the fragment is started, so RefreshEvents posted while it
        // is stopped are not delivered; register and unregister must stay paired because EventBus
        // rejects a subscriber that is already registered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent event) {
        // A refresh installs an empty adapter, reloads and scrolls to position 0; the search text
        // is kept and applied again once data arrives.
        initView();
    }

    /**
     * positionget is the position captured when the row was bound, so it indexes list_ecard as it
     * was filtered at that moment.
     */
    private void callUnFavouriteApi(String storeId, int positionget) {
        if (NetworkConnection.hasConnection(getActivity())) {
            showProgressDialog();
            apiService.setUnFavourite(SecurePreferences.getStringPreference(getActivity(), "user_id"), storeId).enqueue(new Callback<SuccessModel>() {
                @Override
                public void onResponse(Call<SuccessModel> call, Response<SuccessModel> response) {
                    hideProgressDialog();
                    if (response.body() != null && response.body().getSuccess() == 1) {
                        // positionget indexes the filtered list_ecard; the card also leaves the
                        // adapter's unfiltered copy, so a reapplied filter does not bring it back.
                        ecardAdapter.filtertopic.remove(list_ecard.remove(positionget));
                        // Rebinding every row refreshes the positions captured by the row
                        // listeners after the shift; for example, removing position 2 of 5 makes
                        // the old row 3 bind again as position 2.
                        ecardAdapter.notifyDataSetChanged();
                    } else {
                        showMessage(getResources().getString(R.string.something), 1);
                    }
                }

                @Override
                public void onFailure(Call<SuccessModel> call, Throwable t) {
                    hideProgressDialog();
                    showMessage(t.getMessage(), 1);
                }
            });
        } else {
            showMessage(getResources().getString(R.string.nointernet), 1);
        }
    }

    /**
     * Looks up stores and opens a detail screen for the first match only; a successful response
     * with no stores shows nothing. The arguments go to getStoreNew in the same order, with an
     * empty string added as the last argument.
     */
    public void getStore(String keywordLatLng, String storename, String categoryname, String Latitude, String Longitude, String distance, String ActiveCamp, String brand, String shortBy, String opened, String Direction, int categoryid, String fav) {
        if (NetworkConnection.hasConnection(getActivity())) {
            showProgressDialog();
            apiService.getStoreNew(keywordLatLng, storename, categoryname, Latitude, Longitude, distance, ActiveCamp, brand, shortBy, opened, Direction, categoryid, fav, "").enqueue(new Callback<StoreData>() {
                @Override
                public void onResponse(Call<StoreData> call, Response<StoreData> response) {
                    hideProgressDialog();
                    StoreData data = response.body();
                    if (data != null && data.getSuccess() == 1) {
                        List<StoreModel> listStore = data.getResult();
                        if (listStore != null && listStore.size() > 0) {
                            BrandDetailFrag brandDetailFrag = new BrandDetailFrag(listStore.get(0), -1);
                            loadFullFragment(brandDetailFrag, "BrandDetailFrag");

                        }
                    } else {
                        showMessage(getResources().getString(R.string.something), 1);
                    }

                }

                @Override
                public void onFailure(Call<StoreData> call, Throwable t) {
                    hideProgressDialog();
                    showMessage(t.getMessage(), 1);

                }
            });

        } else {
            showMessage(getResources().getString(R.string.nointernet), 1);
        }
    }

    /**
     * Rows are drawn from the outer list_ecard, not from filtertopic: filtertopic is the
     * unfiltered copy made at construction, and filter rebuilds list_ecard from it.
     */
    class EcardAdapter extends RecyclerView.Adapter<EcardAdapter.EcardViewHolder> {
        List<EcardModel> filtertopic;

        public EcardAdapter(List<EcardModel> datalist) {
            filtertopic = new ArrayList<>();
            // A copy is needed because the adapter is built from list_ecard, which filter clears;
            // sharing one list would wipe the very data being filtered.
            filtertopic.addAll(datalist);
        }

        @Override
        public EcardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.ecard_item_design, parent, false);
            return new EcardViewHolder(v);
        }

        @Override
        public void onBindViewHolder(EcardViewHolder holder, int position) {
            // The listeners below capture this ecardModel and position, which stay correct only
            // until the list changes and the rows bind again.
            EcardModel ecardModel = list_ecard.get(position);
            holder.txt_add_point.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddpointsFragment addpointsFragment = new AddpointsFragment(position, ecardModel.getStoreId());
                    loadFullFragmentFromBottom(addpointsFragment, "AddpointsFragment");
                }
            });
            holder.txt_redeem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RedeemPointFrag frag = new RedeemPointFrag(position, ecardModel.getStoreId(), ecardModel.getLoyaltyPoints().getBalance());
                    loadFullFragmentFromBottom(frag, "RedeemPointFrag");
                }
            });
            holder.txt_history.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TransactionHistoryFrag frag = new TransactionHistoryFrag(ecardModel);
                    loadFullFragmentFromBottom(frag, "TransactionHistoryFrag");
                }
            });
            holder.txt_rules.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RedeemRulesFrag redeemRulesFrag = new RedeemRulesFrag(ecardModel.getStoreId());
                    loadFullFragmentFromBottom(redeemRulesFrag, "RedeemRulesFrag");
                }
            });
            holder.linInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The card's store id is passed as the brand argument, together with the
                    // location and user id saved in SecurePreferences.
                    getStore("1", "", "", SecurePreferences.getStringPreference(getActivity(), "latitude"), SecurePreferences.getStringPreference(getActivity(), "longtitude"), "", "", ecardModel.getStoreId(), "", "0", "",0, SecurePreferences.getStringPreference(getActivity(), "user_id"));

                }
            });
            holder.linRequest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RequestFragment requestFragment = new RequestFragment(ecardModel.getStoreId(), ecardModel.getStoreName());
                    loadFullFragment(requestFragment, "RequestFragment");
                }
            });
            holder.lin_add_wallet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("Are you sure you want to remove this from your wallet? Don't worry, you will still be able to find this card in the cards tab, and your points will be saved");
                    // The positive button is the one labelled Cancel and only dismisses; the
                    // negative button, labelled Remove, calls callUnFavouriteApi.
                    builder.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    builder.setNegativeButton("Remove", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            callUnFavouriteApi(ecardModel.getStoreId(), position);
                            dialogInterface.dismiss();
                        }
                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            });
            // Image height is 80% of the display width, minus the _5sdp dimension, halved. For
            // example, 1080 px gives 1080*80/100 = 864; if the dimension were 10 px, that leaves
            // 854, and 854/2 = 427 px. Multiplying before dividing keeps the integer math exact
            // for whole percentages.
            int screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth() * 80 / 100;
            int imageWidth = screenWidth - (int) getResources().getDimension(R.dimen._5sdp);
            imageWidth = imageWidth / 2;
            ViewGroup.LayoutParams params = holder.img_store_image.getLayoutParams();
            params.height = imageWidth;
            holder.img_store_image.setLayoutParams(params);
            // Only the first image's full URL is loaded, so each card needs at least one image or
            // get(0) throws.
            Glide.with(getActivity()).load(ecardModel.getImages().get(0).getFull().getUrl()).into(holder.img_store_image);
            holder.txt_store_name.setText(ecardModel.getStoreName());
            holder.txt_store_name.setSelected(true);
            // Appending "" makes the balance a string, for the same reason as the total points
            // above.
            holder.txt_balance.setText("" + ecardModel.getLoyaltyPoints().getBalance());

        }

        /**
         * Matches a case-insensitive substring of the store name, using the default locale. For
         * example, "caf" keeps "Cafe Rio" and "Bluecafe". Empty text restores every card,
         * including cards with a null name, which never match non-empty text.
         */
        public void filter(String charText) {
            charText = charText.toLowerCase();
            list_ecard.clear();

            if (charText.isEmpty()) {

                list_ecard.addAll(filtertopic);
            } else {
                for (EcardModel postDetails : filtertopic) {
                    if (postDetails.getStoreName() != null && postDetails.getStoreName().toLowerCase().contains(charText)) {
                        list_ecard.add(postDetails);
                    }
                }
            }
            notifyDataSetChanged();
        }


        @Override
        public int getItemCount() {
            // Must read the same list as onBindViewHolder, or positions would run past the end.
            return list_ecard.size();
        }

        public class EcardViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.txt_add_point)
            LinearLayout txt_add_point;
            @BindView(R.id.txt_redeem)
            LinearLayout txt_redeem;
            @BindView(R.id.txt_history)
            LinearLayout txt_history;
            @BindView(R.id.txt_rules)
            LinearLayout txt_rules;
            @BindView(R.id.linInfo)
            LinearLayout linInfo;
            @BindView(R.id.linRequest)
            LinearLayout linRequest;
            @BindView(R.id.txt_store_name)
            TextView txt_store_name;
            @BindView(R.id.txt_balance)
            TextView txt_balance;
            @BindView(R.id.lin_add_wallet)
            LinearLayout lin_add_wallet;
            @BindView(R.id.relative_card)
            RelativeLayout relative_card;
            @BindView(R.id.card_row)
            CardView card_row;
            @BindView(R.id.img_store_image)
            ImageView img_store_image;

            public EcardViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // The selected state is set again in onBindViewHolder each time a row is bound.
                txt_store_name.setSelected(true);
            }
        }
    }
}
