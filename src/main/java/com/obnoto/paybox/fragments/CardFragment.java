/*
 * Shows nearby stores as an expandable list in which each store row opens into a single detail
 * panel with the loyalty balance, progress bars and action buttons. initView fills the header,
 * lets only one group stay open, starts the store request and attaches a search watcher.
 * getStore's response replaces list_store and builds an ExpandableListAdapter, which keeps its own
 * full copy and refilters list_store in place. The fragment, the adapter, setFlag and the
 * favourite callback all read and change that same list_store by group position. refresh reloads
 * the list and reopens a chosen group once the new data arrives.
 */
package com.obnoto.paybox.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.warkiz.widget.IndicatorSeekBar;
import com.obnoto.paybox.BaseFragment;
import com.obnoto.paybox.MainActivity;
import com.obnoto.paybox.R;
import com.obnoto.paybox.customfont.CustomTextSemiBold;
import com.obnoto.paybox.customfont.CustomTextview;
import com.obnoto.paybox.helper.NetworkConnection;
import com.obnoto.paybox.helper.SecurePreferences;
import com.obnoto.paybox.model.BarModel;
import com.obnoto.paybox.model.CategoryModel;
import com.obnoto.paybox.model.SuccessModel;
import com.obnoto.paybox.model.storemodel.StoreData;
import com.obnoto.paybox.model.storemodel.StoreModel;
import com.obnoto.paybox.tab_fragment.RedeemPointFrag;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CardFragment extends BaseFragment {

    @BindView(R.id.edt_search)
    EditText edt_search;

    @BindView(R.id.txt_message)
    TextView txt_message;

    @BindView(R.id.txt_cat_name)
    TextView txt_cat_name;

    @BindView(R.id.txt_location)
    TextView txt_location;

    @BindView(R.id.img_back)
    ImageView img_back;

    @BindView(R.id.expandablelist)
    ExpandableListView expandableListView;

    /**
     * Null until a response has at least one store and again after an empty one, so typing in the
     * search box then filters nothing.
     */
    ExpandableListAdapter expListAdapter;

    /**
     * Holds the rows currently on screen. It is assigned from the response and then cleared and
     * refilled by the adapter's filter, so every group position indexes this filtered list.
     */
    List<StoreModel> list_store;

    /**
     * Group to expand after the next reload. 0 means none, so group 0 is never reopened
     * automatically.
     */
    int selected_position = 0;

    /**
     * Left empty when no category is given, and sent unchanged as the cat argument of the store
     * request.
     */
    String category_id="";

    CategoryModel categoryModel;

    public CardFragment()
    {

    }

    /**
     * Stores the category. Its id narrows the store request and its name becomes the header title.
     */
    public CardFragment(CategoryModel categoryModel)
    {
        this.categoryModel=categoryModel;
        category_id=categoryModel.getIdCategory();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.card_fragment, container, false);
        // Binding has to happen before initView, because initView reads the bound views at once.
        ButterKnife.bind(this, v);
        initView();
        return v;
    }

    @Override
    public void initView() {
        // With a category the header shows its name and a back arrow. Without one it shows the
        // fixed title "Cards" and hides the arrow. Both branches show the saved address.
        if(categoryModel!=null)
        {
            txt_cat_name.setText(categoryModel.getName());
            img_back.setVisibility(View.VISIBLE);
            txt_location.setText(SecurePreferences.getStringPreference(getActivity(),"user_address"));
            // Selecting the label is what lets a marquee ellipsize setting scroll a long address.
            txt_location.setSelected(true);
        }
        else
        {
            txt_cat_name.setText("Cards");
            img_back.setVisibility(View.GONE);
            txt_location.setText(SecurePreferences.getStringPreference(getActivity(),"user_address"));
            txt_location.setSelected(true);
        }
        // Keeps only one group expanded at a time
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // -1 means that no group has been opened yet.
            int previousGroup = -1;
            @Override
            public void onGroupExpand(int groupPosition) {
                // Expanding group 2 and then group 5 collapses 2 and records 5, so only one panel
                // is open at a time.
                if(list_store!=null && list_store.size()>0) {
                    if (groupPosition != previousGroup)
                        expandableListView.collapseGroup(previousGroup);
                    previousGroup = groupPosition;
                }
            }
        });
        // The first load starts before the search watcher exists. Any text already typed is
        // applied when the response arrives.
        callStore();
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each keystroke refilters the whole list. Before the adapter exists the change is
                // dropped here and picked up later in getStore.
                if(expListAdapter!=null)
                    expListAdapter.filter(charSequence + "");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Fills only latitude, longitude, category, user id and postcode. Every other filter is empty
     * and page is 0. When no user id is stored, "0" is sent in its place.
     */
    private void callStore()
    {
        getStore("","","",
                SecurePreferences.getStringPreference(getActivity(),"latitude"),
                SecurePreferences.getStringPreference(getActivity(),"longtitude"),
                "","","","",category_id,"",0,SecurePreferences.getStringPreference(getActivity(),"user_id").isEmpty()?"0":SecurePreferences.getStringPreference(getActivity(),"user_id"),SecurePreferences.getStringPreference(getActivity(),"user_address_postcode"));
    }

    /**
     * Passes its arguments to apiService.getStoreNew in the same order. It checks connectivity
     * first and shows the nointernet message instead of calling when there is none. The progress
     * dialog opens before the request and is hidden in both callbacks.
     */
    public void getStore(String search,String city, String area, String lat, String lon, String sort, String filter, String offer, String status, String cat, String id, int page,String user_id,String post_code)
    {
        if(NetworkConnection.hasConnection(getActivity()))
        {
            showProgressDialog();
            Call<StoreData> callback= apiService.getStoreNew(search,city,area,lat,lon,sort,filter,offer,status,cat,id,page,user_id,post_code);
            callback.enqueue(new Callback<StoreData>() {
                @Override
                public void onResponse(Call<StoreData> call, Response<StoreData> response) {
                    hideProgressDialog();
                    StoreData storeData=response.body();
                    // Only a success value of 1 counts as a result. Any other value, or no
                    // body, shows the generic error message.
                    if(storeData!=null && storeData.getSuccess()==1)
                    {
                        list_store=storeData.getResult();
                        if(list_store!=null && list_store.size()>0)
                        {
                            // A new adapter is built for each response, so that its private full
                            // copy matches the latest data.
                            expListAdapter=new ExpandableListAdapter(list_store);
                            expandableListView.setAdapter(expListAdapter);
                            txt_message.setVisibility(View.GONE);

                            // Reapplies whatever the user has already typed, so the reloaded list
                            // matches the search box.
                            expListAdapter.filter(edt_search.getText().toString());

                            // After refresh(3), group 3 is expanded and scrolled to. The value is
                            // then reset so that later reloads open nothing.
                            if(selected_position!=0)
                            {
                                expandableListView.expandGroup(selected_position);
                                expandableListView.setSelectedGroup(selected_position);
                                selected_position=0;
                            }
                        }
                        else
                        {
                            // Drops the previous rows, so they don't stay under the message.
                            expListAdapter=null;
                            expandableListView.setAdapter(expListAdapter);
                            txt_message.setVisibility(View.VISIBLE);
                        }
                    }
                    else
                    {
                        showMessage(getResources().getString(R.string.something),1);
                    }
                }

                @Override
                public void onFailure(Call<StoreData> call, Throwable t) {
                    hideProgressDialog();
                    // Transport failures show the throwable's own message.
                    showMessage(t.getMessage(),1);
                }
            });
        }
        else
            showMessage(getResources().getString(R.string.nointernet),1);
    }
    @Override
    @OnClick(R.id.img_back)
    public void onBackPress() {
        getFragmentManager().popBackStack();
    }

    public void setHeader(String address)
    {
        // Ignores the value "---" in any letter case and keeps the address already shown.
        if(!address.equalsIgnoreCase("---"))
            txt_location.setText(address);
    }

    @OnClick(R.id.relative_filter)
    void showFilter()
    {
        FiltetFrag filtetFrag=new FiltetFrag();
        loadFullFragmentFromBottom(filtetFrag,"FiltetFrag");
    }

    /**
     * Each store is a group with exactly one child, its detail panel. filtertopic keeps every
     * store from the response, while the views read the filtered list_store.
     */
    public class ExpandableListAdapter extends BaseExpandableListAdapter {

        List<StoreModel> filtertopic;

        public ExpandableListAdapter(List<StoreModel> filtertopic) {
            // The copy is required because the list passed in is list_store itself, and filter
            // clears list_store. Without the copy, the first filter would wipe the source.
            this.filtertopic=new ArrayList<>();
            this.filtertopic.addAll(filtertopic);
        }

        @Override
        public int getGroupCount() {
            // Counts the filtered list, so the number of groups follows the current search.
            return list_store.size();
        }

        @Override
        public int getChildrenCount(int i) {
            return 1;
        }

        /**
         * No group or child objects are exposed. The views fetch their StoreModel from list_store
         * by position.
         */
        @Override
        public Object getGroup(int i) {
            return null;
        }

        @Override
        public Object getChild(int i, int i1) {
            return null;
        }

        @Override
        public long getGroupId(int i) {
            return i;
        }

        @Override
        public long getChildId(int i, int i1) {
            return i1;
        }

        @Override
        public boolean hasStableIds() {
            // The ids are only positions, and positions change whenever the list is filtered.
            return false;
        }
        /**
         * Lowercases the query and rebuilds list_store from filtertopic. An empty query restores
         * every store. Otherwise a store is kept when any non-null name, address, tags,
         * category name, detail or postal codes, contains the query. For example, "caf" keeps a
         * store named "Blue Cafe", because "blue cafe" contains "caf".
         */
        public void filter(String charText) {
            charText = charText.toLowerCase();
            list_store.clear();
            if (charText.isEmpty()) {
                list_store.addAll(filtertopic);
            } else {
                for (StoreModel storeModel : filtertopic) {
                    if ((storeModel.getName()!=null && storeModel.getName().toLowerCase().contains(charText)) ||
                            (storeModel.getAddress()!=null && storeModel.getAddress().toLowerCase().contains(charText)) ||
                            (storeModel.getTags()!=null && storeModel.getTags().toLowerCase().contains(charText)) ||
                            (storeModel.getCategoryName()!=null && storeModel.getCategoryName().toLowerCase().contains(charText)) ||
                            (storeModel.getDetail()!=null && storeModel.getDetail().toLowerCase().contains(charText))||
                            (storeModel.getPostal_codes()!=null && storeModel.getPostal_codes().toLowerCase().contains(charText)))
                    {
                        list_store.add(storeModel);
                    }
                }
            }
            notifyDataSetChanged();
        }
        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
            // Row views are reused and inflated only when none is passed in. Every field is set on
            // each call, so a reused row never shows another store's data.
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) getActivity()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.card_item_design, null);
            }
            final StoreModel storeModel=list_store.get(groupPosition);
            CustomTextSemiBold txt_store_name=view.findViewById(R.id.txt_store_name);
            CustomTextview txt_store_address=view.findViewById(R.id.txt_store_address);
            CircleImageView img_store=view.findViewById(R.id.img_store);
            ImageView img_select=view.findViewById(R.id.img_select);

            txt_store_name.setText(storeModel.getName());
            txt_store_address.setText(storeModel.getAddress());
            Glide.with(getActivity()).load(storeModel.getE_card_logo_list().getFull().getUrl()).into(img_store);

            // The arrow points down (0°) when the panel is open and sideways (-90°) when it is
            // closed.
            if (isExpanded)
                img_select.setRotation(0);
            else
                img_select.setRotation(-90);

            return view;
        }

        @Override
        public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) getActivity()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.card_child_item_design, null);
            }
            final StoreModel storeModel=list_store.get(groupPosition);

            CustomTextSemiBold txt_store_name=view.findViewById(R.id.txt_store_name);
            CustomTextSemiBold txt_balance=view.findViewById(R.id.txt_balance);
            txt_store_name.setSelected(true);

            TextView txt_add_to_wallet=view.findViewById(R.id.txt_add_to_wallet);
            LinearLayout lin_add_wallet=view.findViewById(R.id.lin_add_wallet);
            LinearLayout txt_add_point=view.findViewById(R.id.txt_add_point);
            LinearLayout txt_redeem=view.findViewById(R.id.txt_redeem);
            LinearLayout txt_history=view.findViewById(R.id.txt_history);
            LinearLayout txt_rules=view.findViewById(R.id.txt_rules);
            LinearLayout linRequest=view.findViewById(R.id.linRequest);
            LinearLayout linInfo=view.findViewById(R.id.linInfo);
            ImageView img_store_image=view.findViewById(R.id.img_store_image);
            ImageView img_favorite=view.findViewById(R.id.img_favorite);
            RecyclerView recycle_data=view.findViewById(R.id.recycle_data);

            // A new layout manager and BarAdapter are attached on every bind, so the reused panel
            // shows this store's bars.
            recycle_data.setLayoutManager(new LinearLayoutManager(getActivity()));
            BarAdapter barAdapter=new BarAdapter(storeModel.getBars());
            recycle_data.setAdapter(barAdapter);

            txt_store_name.setText(storeModel.getName());

            // The image height is 80% of the display width, minus _5sdp, then halved. On a 1080 px
            // wide display where _5sdp is 10 px: 864, then 854, then 427.
            int device_width = (getActivity().getWindowManager().getDefaultDisplay().getWidth()*80)/100;
            device_width=(device_width-(int) getResources().getDimension(R.dimen._5sdp))/2;

            ViewGroup.LayoutParams params=img_store_image.getLayoutParams();
            params.height=device_width;
            img_store_image.setLayoutParams(params);

            // The real point total is shown only to a logged-in user. Everyone else sees "0".
            if(SecurePreferences.getBooleanPreference(getActivity(),"is_login",false))
            {
                txt_balance.setText(storeModel.getLoyaltyPoints().getTotal_loyalty_points()+"");
            }
            else
            {
                txt_balance.setText("0");
            }
            Glide.with(getActivity()).load(storeModel.getImages().get(0).getFull().getUrl()).into(img_store_image);

            // A favourite store gets the filled heart, and its add-to-wallet label is hidden.
            if(!storeModel.isIs_favourite())
            {
                img_favorite.setImageResource(R.drawable.ic_heart_gray);
                txt_add_to_wallet.setVisibility(View.VISIBLE);
            }
            else
            {
                img_favorite.setImageResource(R.drawable.ic_heart_f);
                txt_add_to_wallet.setVisibility(View.GONE);
            }

            // Logged-out users are sent to login. For a logged-in user the favourite call runs
            // only when the store is not yet a favourite, so a second tap does nothing.
            lin_add_wallet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(SecurePreferences.getBooleanPreference(getActivity(),"is_login",false))
                    {
                        if(!storeModel.isIs_favourite())
                            callFavouriteApi(storeModel.getIdStore(),groupPosition);
                    }
                    else
                        ((MainActivity)getActivity()).openLoginFragment();

                }
            });
            txt_add_point.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(SecurePreferences.getBooleanPreference(getActivity(),"is_login",false))
                    {
                        AddpointsFragment addpointsFragment=new AddpointsFragment(groupPosition,storeModel.getIdStore());
                        loadFullFragmentFromBottom(addpointsFragment,"AddpointsFragment");
                    }
                    else
                        ((MainActivity)getActivity()).openLoginFragment();
                }
            });
            // Passes the current point total along with the position and store id.
            txt_redeem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(SecurePreferences.getBooleanPreference(getActivity(),"is_login",false))
                    {
                        RedeemPointFrag redeemPointFrag=new RedeemPointFrag(groupPosition,storeModel.getIdStore(),storeModel.getLoyaltyPoints().getTotal_loyalty_points());
                        loadFullFragmentFromBottom(redeemPointFrag,"RedeemPointFrag");
                    }
                    else
                        ((MainActivity)getActivity()).openLoginFragment();
                }
            });

            // Opens the first loyalty record as an EcardModel. When there are no records, nothing
            // happens.
            txt_history.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(SecurePreferences.getBooleanPreference(getActivity(), "is_login",false))
                    {
                        if(storeModel.getLoyaltyPoints().getResult().size()>0) {
                            TransactionHistoryFrag transactionHistoryFrag = new TransactionHistoryFrag(storeModel.getLoyaltyPoints().getResult().get(0));
                            loadFullFragmentFromBottom(transactionHistoryFrag, "TransactionHistoryFrag");
                        }
                    }
                    else
                        ((MainActivity)getActivity()).openLoginFragment();
                }
            });
            // Rules, info and request open without any login check.
            txt_rules.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RedeemRulesFrag redeemRulesFrag=new RedeemRulesFrag(storeModel.getIdStore());
                    loadFullFragmentFromBottom(redeemRulesFrag,"RedeemRulesFrag");
                }
            });

            linInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BrandDetailFrag brandDetailFrag=new BrandDetailFrag(storeModel,groupPosition);
                    loadFullFragment(brandDetailFrag,"BrandDetailFrag");
                }
            });

            linRequest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RequestFragment requestFragment=new RequestFragment(storeModel.getIdStore(),storeModel.getName());
                    loadFullFragment(requestFragment,"RequestFragment");
                }
            });
            return view;
        }

        @Override
        public boolean isChildSelectable(int i, int i1) {
            // The child row itself is not selectable. Its inner views handle their own clicks.
            return false;
        }
    }

    /**
     * groupPosition indexes the filtered list_store, so it must come from the list that is
     * currently shown.
     */
    public void setFlag(int groupPosition,boolean val)
    {
        list_store.get(groupPosition).setIs_favourite(val);
        this.expListAdapter.notifyDataSetChanged();
    }

    /**
     * Lists one BarModel per row: its message and a read-only seek bar set to its percentage.
     */
    class BarAdapter extends RecyclerView.Adapter<BarAdapter.BarViewHolder>
    {
        List<BarModel> list_model;

        public BarAdapter()
        {

        }
        public BarAdapter(List<BarModel> list_model) {
            this.list_model = list_model;
        }

        @NonNull
        @Override
        public BarViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.bar_item_design, viewGroup, false);
            return new BarViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull BarViewHolder barViewHolder, int i) {
            barViewHolder.txt_message.setText(list_model.get(i).getMessage());
            try {
                // A percentage that is not an integer is skipped, and the bar keeps whatever
                // progress it had before.
                barViewHolder.seekbar.setProgress(Integer.parseInt(list_model.get(i).getPercentage()));
            }
            catch (Exception e){}
        }

        @Override
        public int getItemCount() {
            return list_model.size();
        }

        public class BarViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.txt_message)
            TextView txt_message;

            @BindView(R.id.seekbar)
            IndicatorSeekBar seekbar;

            public BarViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
                // Makes the bar display-only, so users cannot drag it.
                seekbar.setUserSeekAble(false);
            }
        }
    }
    /**
     * Only records the group to reopen and starts a reload. The expansion itself happens in
     * getStore's response.
     */
    public void refresh(int selected_position)
    {
        this.selected_position=selected_position;
        callStore();
    }

    /**
     * Sends the stored user id and the store id. On success it marks that row as a favourite
     * locally and redraws without reloading. groupPosition is the one captured when the row was
     * bound.
     */
    private void callFavouriteApi(String store_id, final int groupPosition)
    {
        if(NetworkConnection.hasConnection(getActivity()))
        {
            showProgressDialog();
            Call<SuccessModel> callback=apiService.setFavourite(SecurePreferences.getStringPreference(getActivity(),"user_id"),store_id);
            callback.enqueue(new Callback<SuccessModel>() {
                @Override
                public void onResponse(Call<SuccessModel> call, Response<SuccessModel> response) {
                    hideProgressDialog();
                    SuccessModel successModel=response.body();
                    if(successModel!=null && successModel.getSuccess()==1)
                    {
                        list_store.get(groupPosition).setIs_favourite(true);
                        expListAdapter.notifyDataSetChanged();
                    }
                    else
                    {
                        showMessage(getResources().getString(R.string.something),1);
                    }
                }

                @Override
                public void onFailure(Call<SuccessModel> call, Throwable t) {
                    hideProgressDialog();
                    showMessage(t.getMessage(),1);
                }
            });
        }
        else
            showMessage(getResources().getString(R.string.nointernet),1);

    }
}
