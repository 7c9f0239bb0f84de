/*
 * Builds the home tab. Each initView resets the category, offer, highlight and vendor lists, seeds
 * the categories with a local Near Me entry, and requests home data with the stored user id, push
 * token and coordinates. The Retrofit callback fills the lists and saves contact details, a map
 * key and the category JSON to SecurePreferences. It then attaches fresh adapters and sets the
 * point counters and the notification badge. The inner adapters read the fragment's list fields
 * directly, so their rows follow whichever lists initView last created. Changing location through
 * setAddress or setCurrentLocation reruns initView, and several click handlers send guests to
 * MainActivity's login screen.
 */
package com.obnoto.paybox.tab_fragment;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.obnoto.paybox.BaseFragment;
import com.obnoto.paybox.MainActivity;
import com.obnoto.paybox.R;
import com.obnoto.paybox.fragments.CardFragment;
import com.obnoto.paybox.fragments.HighlightDetailFragment;
import com.obnoto.paybox.fragments.HighlightFrag;
import com.obnoto.paybox.fragments.LoyaltyPointsFragment;
import com.obnoto.paybox.fragments.NotificationFrag;
import com.obnoto.paybox.fragments.PickAddressFragment;
import com.obnoto.paybox.fragments.PromotionsDetailFragment;
import com.obnoto.paybox.fragments.VendorDetailFragment;
import com.obnoto.paybox.helper.Constants;
import com.obnoto.paybox.helper.NetworkConnection;
import com.obnoto.paybox.helper.SecurePreferences;
import com.obnoto.paybox.login.AddMobileFragment;
import com.obnoto.paybox.model.CategoryModel;
import com.obnoto.paybox.model.HighlightModel;
import com.obnoto.paybox.model.HomeResult;
import com.obnoto.paybox.model.OfferModel;
import com.obnoto.paybox.model.storemodel.StoreModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends BaseFragment {
    View view;
    /**
     * Category rows: index 0 is the Near Me entry added in initView, and the server categories
     * follow it.
     */
    List<CategoryModel> category_list;
    /**
     * Offers from the last home response; the offer strip shows at most the first five of them.
     */
    List<OfferModel> offer_list;

    @BindView(R.id.rec_category)
    RecyclerView rec_category;
    @BindView(R.id.lin_counter_section)
    LinearLayout lin_counter_section;
    @BindView(R.id.txt_avail_point)
    TextView txt_avail_point;
    @BindView(R.id.rec_offer)
    RecyclerView rec_offer;
    @BindView(R.id.txt_location)
    TextView txt_location;
    @BindView(R.id.rec_store)
    RecyclerView rec_store;
    @BindView(R.id.edt_search)
    EditText edt_search;
    @BindView(R.id.txt_counter)
    TextView txt_counter;
    @BindView(R.id.card_counter)
    CardView card_counter;
    @BindView(R.id.txt_available_counter)
    TextView txt_available_counter;
    @BindView(R.id.txt_shop_counter)
    TextView txt_shop_counter;
    @BindView(R.id.txt_favourite_counter)
    TextView txt_favourite_counter;
    @BindView(R.id.txt_deal_message)
    TextView txt_deal_message;


    /**
     * Highlights from the home response; the recommended strip shows up to five, while the
     * view-all screen receives the whole list.
     */
    List<HighlightModel> highlight_list;
    @BindView(R.id.rec_vendors)
    RecyclerView rec_vendors;
    /**
     * New vendors from the home response; when the list is empty, the vendor header and its list
     * are both hidden.
     */
    List<StoreModel> vendor_list;
    @BindView(R.id.relative_vendors)
    RelativeLayout relative_vendors;
    @BindView(R.id.rec_popular)
    RecyclerView rec_popular;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to container
        // itself.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.home_fragment, container, false);
        // Binding must happen before any use of the @BindView fields below, or they are still
        // null.
        ButterKnife.bind(this, view);
        // Shows the last saved address straight away; the home request started in initView does
        // not change this label.
        txt_location.setText(SecurePreferences.getStringPreference(getActivity(), "user_address"));
        // Selecting the label lets it scroll as a marquee when its layout uses marquee
        // ellipsizing.
        txt_location.setSelected(true);
        initView();
        return view;
    }

    @Override
    public void initView() {
        // Fresh lists on every call, so a rerun after a location change drops the previous
        // response's rows instead of appending to them.
        category_list = new ArrayList<>();
        offer_list = new ArrayList<>();
        highlight_list = new ArrayList<>();
        vendor_list = new ArrayList<>();

        // The first category is always the local "Near Me" entry
        CategoryModel catgory_model = new CategoryModel();
        catgory_model.setName("Near Me");
        category_list.add(catgory_model);

        // The request is asynchronous and its callback runs on the main thread after this method
        // returns, so the layout managers set below are in place before any adapter is attached.
        callApi();
        rec_category.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        // mutate() gives this view its own copy of the background, so the colour change does not
        // reach other views that share the drawable. The cast requires the background to be a
        // GradientDrawable.
        GradientDrawable drawable = (GradientDrawable) lin_counter_section.getBackground().mutate();

        drawable.setColor(Color.parseColor("#F5F6FF"));

        txt_avail_point.setSelected(true);

        rec_offer.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rec_store.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rec_vendors.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));


        rec_popular.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Popular rows do not depend on the response, so this adapter is attached at once with its
        // fixed item count.
        rec_popular.setAdapter(new PopularAdapter());
    }

    private void callApi() {
        // With no connection no request is sent: the category list keeps only Near Me, and only
        // the popular strip gets an adapter.
        if (NetworkConnection.hasConnection(getActivity())) {
            // Both callback paths, onResponse and onFailure, hide this dialog again.
            showProgressDialog();
            // An empty stored user id is sent as "0". The coordinates come from the latitude and
            // longtitude preferences that setAddress writes.
            apiService.getHome(SecurePreferences.getStringPreference(getActivity(), "user_id").isEmpty() ? "0" : SecurePreferences.getStringPreference(getActivity(), "user_id"), FirebaseInstanceId.getInstance().getToken(),
                    SecurePreferences.getStringPreference(getActivity(), "latitude"), SecurePreferences.getStringPreference(getActivity(), "longtitude"), "Android").enqueue(new Callback<HomeResult>() {
                @Override
                public void onResponse(Call<HomeResult> call, Response<HomeResult> response) {
                    hideProgressDialog();
                    HomeResult result = response.body();
                    // A null body (non-2xx or unparsable response), or a tab already left, leaves
                    // the screen as it was, and the login/phone check at the end is skipped too.
                    if (result == null || getActivity() == null) {
                        return;
                    }
                    // A reported version of 0 skips the update check; any other value is compared
                    // with the installed versionCode in checkVersion.
                    if(result.getResult()!=null && result.getResult().getAndroid_app_version()!=0)
                    {
                        checkVersion(result.getResult().getAndroid_app_version());
                    }
                    // Only a "1" flag is recorded, and this line never resets number_verified to
                    // false. It runs before the success check, so it applies even when success is
                    // not 1, and it must run before the login check at the end.
                    if(result.getResult()!=null && result.getResult().getIs_phone_varified().equalsIgnoreCase("1"))
                    {
                        SecurePreferences.savePreferences(getActivity(), "number_verified", true);
                    }

                    // Lists, adapters and counters change only when success is 1; otherwise the
                    // screen keeps what initView set up.
                    if (result.getSuccess() == 1) {

                        if (result.getResult() != null) {
                            // Each setting is overwritten only when the response carries a
                            // non-null value, so a missing field keeps the previously saved one.
                            if (result.getResult().getDefault_email() != null) {
                                SecurePreferences.savePreferences(getActivity(), "default_email", result.getResult().getDefault_email());
                            }
                        }

                        if (result.getResult() != null) {
                            if (result.getResult().getDefault_phone() != null) {
                                SecurePreferences.savePreferences(getActivity(), "default_phone", result.getResult().getDefault_phone());
                            }
                        }

                        if (result.getResult() != null) {
                            if (result.getResult().getGoogle_key() != null) {
                                SecurePreferences.savePreferences(getActivity(), "google_key", result.getResult().getGoogle_key());
                            }
                        }

                        // Server categories are appended after Near Me, so server category n lands
                        // at adapter position n+1; for example, three categories give four rows.
                        category_list.addAll(result.getResult().getCatagories());
                        offer_list.addAll(result.getResult().getOffers());
                        vendor_list.addAll(result.getResult().getNew_vendors());
                        highlight_list.addAll(result.getResult().getHighlights());
                        // The vendor header and its list are shown or hidden together, depending
                        // on whether any new vendor came back.
                        if (vendor_list.size() > 0) {
                            relative_vendors.setVisibility(View.VISIBLE);
                            rec_vendors.setVisibility(View.VISIBLE);
                        } else {
                            relative_vendors.setVisibility(View.GONE);
                            rec_vendors.setVisibility(View.GONE);
                        }

                        // Only the server categories are stored as JSON; the local Near Me entry
                        // is not part of it.
                        Gson gson=new Gson();
                        String JSON = gson.toJson(result.getResult().getCatagories());
                        SecurePreferences.savePreferences(getActivity(), "category_list", JSON);

                        // New adapter instances are attached on each successful response instead
                        // of notifying the existing ones.
                        rec_category.setAdapter(new CategoryAdapter());

                        rec_offer.setAdapter(new DealofferAdapter());
                        rec_vendors.setAdapter(new VendorAdapter());
                        rec_store.setAdapter(new RecStoreAdapter());
                        // Concatenating with "" turns each counter value into text, for example
                        // 120 becomes "120".
                        txt_available_counter.setText("" + result.getResult().getAvailablePoints());
                        txt_shop_counter.setText("" + result.getResult().getShopVisited());
                        txt_favourite_counter.setText("" + result.getResult().getFavouritesCounter());

                        // The badge shows the unread count only when it is above zero;
                        // clearCounter hides it again without touching the count.
                        if (result.getResult().getUnread_notification_count() > 0) {
                            txt_counter.setText("" + result.getResult().getUnread_notification_count());
                            card_counter.setVisibility(View.VISIBLE);
                        } else {
                            card_counter.setVisibility(View.GONE);
                        }
                        // The empty-deals message depends on the full offer list, not on the
                        // five-row cap the adapter applies.
                        if (offer_list.size() == 0) {
                            txt_deal_message.setVisibility(View.VISIBLE);
                        } else {
                            txt_deal_message.setVisibility(View.GONE);
                        }

                    }

                    // This check runs for any non-null response, even when success is not 1. A
                    // logged-in user without the number_verified flag is sent to
                    // AddMobileFragment.
                    if(SecurePreferences.getBooleanPreference(getActivity(), "is_login", false)) {
                       if(!SecurePreferences.getBooleanPreference(getActivity(), "number_verified", false))
                       {
                           loadFullFragment(new AddMobileFragment(), "AddMobileFragment");
                       }
                    }
                }

                @Override
                public void onFailure(Call<HomeResult> call, Throwable t) {
                    hideProgressDialog();
                    // No retry is made, so the lists and strips stay as initView left them.
                    showMessage(t.getMessage(), 1);
                }
            });
        } else {
            showMessage(getResources().getString(R.string.nointernet), 1);
        }
    }

    /**
     * Reverse-geocodes the stored coordinates, asking for up to five matches but using only the
     * first line of the first one. That line is saved as user_address and then shown.
     */
    private void getAddress() {
        Geocoder geocoder;
        List<Address> addresses;
        geocoder = new Geocoder(getActivity());
        try {
            addresses = geocoder.getFromLocation(SecurePreferences.getLatitude(getActivity()), SecurePreferences.getLongtitude(getActivity()), 5);
            // With no match, both the saved address and the label stay unchanged.
            if (addresses.size() > 0) {
                SecurePreferences.savePreferences(getActivity(), "user_address", addresses.get(0).getAddressLine(0));
                txt_location.setText(SecurePreferences.getStringPreference(getActivity(), "user_address"));
                txt_location.setSelected(true);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onBackPress() {

    }

    /**
     * Logged-in users open the loyalty points screen and guests get MainActivity's login screen.
     * The cast means this tab must be hosted by MainActivity.
     */
    @OnClick(R.id.lin_loyalty_points)
    public void onpointClick() {
        if(SecurePreferences.getBooleanPreference(getActivity(),"is_login",false))
        {
            loadFullFragment(new LoyaltyPointsFragment(),"LoyaltyPointsFragment");
        }
        else
        {
            ((MainActivity)getActivity()).openLoginFragment();
        }
    }



    /**
     * Handles the wallet row: logged-in users go to MainActivity.wallet() and guests go to the
     * login screen.
     */
    @OnClick(R.id.lin_paybox_wallet)
    public void onFavClick() {
        if(SecurePreferences.getBooleanPreference(getActivity(),"is_login",false)) {
            ((MainActivity) getActivity()).wallet();
        }
        else
        {
            ((MainActivity)getActivity()).openLoginFragment();
        }
    }

    /**
     * Shows the given text without saving it, then reruns initView, which reloads home data with
     * the coordinates already in preferences.
     */
    public void setCurrentLocation(String location) {
        txt_location.setText(location);
        initView();
    }

    /**
     * Hides the unread badge; the next home response shows it again if the server still reports
     * unread items.
     */
    public void clearCounter() {
        card_counter.setVisibility(View.GONE);
    }

    @OnClick(R.id.txt_location)
    void getLocation() {
        loadFullFragmentFromBottom(new PickAddressFragment(1), "PickAddressFragment");
    }

    /**
     * Notifications require login; guests are sent to MainActivity's login screen instead.
     */
    @OnClick(R.id.rel_notification)
    void showNotifications() {
        if(SecurePreferences.getBooleanPreference(getActivity(), "is_login", false)) {
            loadFullFragmentFromBottom(new NotificationFrag(1), "NotificationFrag");
        }
        else
        {
            ((MainActivity)getActivity()).openLoginFragment();
        }
    }

    /**
     * Saves the picked address and coordinates before calling initView, because callApi reads
     * latitude and longtitude from preferences; calling initView first would send the old
     * location. The label is set twice, the second time from the saved value.
     */
    public void setAddress(String shortAddress, String latitude, String longitude) {
        txt_location.setText(shortAddress);
        SecurePreferences.savePreferences(getActivity(), "latitude", latitude);
        SecurePreferences.savePreferences(getActivity(), "longtitude", longitude);
        SecurePreferences.savePreferences(getActivity(), "user_address", shortAddress);
        txt_location.setText(SecurePreferences.getStringPreference(getActivity(), "user_address"));
        txt_location.setSelected(true);
        initView();

    }

    /**
     * Shows every entry of category_list and reads the fragment field on each call, so it follows
     * whichever list initView last created.
     */
    class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {


        @Override
        public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
            CategoryModel category_model = category_list.get(position);
            // Position 0 is the Near Me entry, which has only a name, so it gets a local icon
            // instead of a remote image.
            if (position == 0) {
                holder.img_category.setImageResource(R.drawable.ic_nearme);
            } else {
                // Other categories load the URL from their image's get_560560 entry with Glide.
                Glide.with(getActivity()).load(category_model.getImage().get_560560().getUrl()).into(holder.img_category);

            }
            holder.txt_cat_name.setText(category_model.getName());

            holder.lin_cat_row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Every row, Near Me included, opens CardFragment with its own category model.
                    loadFullFragment(new CardFragment(category_model), "CardFragment");

                }
            });

        }


        @NonNull
        @Override
        public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.category_hori_item_design, parent, false);
            return new CategoryViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return category_list.size();
        }

        /**
         * Bound fields are package-visible so the ButterKnife binder can assign and clear them.
         */
        public class CategoryViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.img_category)
            ImageView img_category;
            @BindView(R.id.txt_cat_name)
            TextView txt_cat_name;
            @BindView(R.id.lin_cat_row)
            LinearLayout lin_cat_row;

            public CategoryViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    class DealofferAdapter extends RecyclerView.Adapter<DealofferAdapter.DealofferViewHolder> {


        @Override
        public void onBindViewHolder(@NonNull DealofferViewHolder holder, int position) {
            OfferModel offer_model = offer_list.get(position);
            holder.txt_store_name.setText(offer_model.getStoreName());
            holder.txt_title.setText(offer_model.getName());
            // Builds text such as "Offer Valid (start - end)", passing both dates through
            // Constants.changeDateFormat.
            holder.txt_offer_validity.setText("Offer Valid (" + Constants.changeDateFormat(offer_model.getDateStart()) + " - " + Constants.changeDateFormat(offer_model.getDateEnd()) + ")");

            // A value type of "price", in any letter case, puts the currency symbol before the
            // value, so "$" and 10 give "$10". Any other type reads as a percentage, for example
            // "10% OFF".
            if (offer_model.getValueType().equalsIgnoreCase("price")) {
                holder.txt_offer.setText(offer_model.getCurrency().getSymbol() + offer_model.getOfferValue());
            } else {
                holder.txt_offer.setText(offer_model.getOfferValue() + "% OFF");
            }

            // A left-to-right gradient from the offer's start colour to its end colour.
            // Color.parseColor throws IllegalArgumentException on a colour string it cannot parse.
            GradientDrawable gd = new GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT, new int[]
                    {Color.parseColor(offer_model.getStart_color()), Color.parseColor(offer_model.getEnd_color())});
            gd.setCornerRadius(0f);

            holder.linear_gradient.setBackgroundDrawable(gd);

            holder.linear_gradient.setAlpha(0.80f);

            // With no images, img_offer is cleared, so a recycled holder drops the previous
            // offer's picture.
            if (offer_model.getImages().size() > 0) {
                Glide.with(getActivity()).load(offer_model.getImages().get(0).get_560560().getUrl()).into(holder.img_offer);
            } else {
                Glide.with(getActivity()).clear(holder.img_offer);
            }


            holder.relative_row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The offer details open as a dialog fragment, added to the fragment manager
                    // with the tag "TOAST".
                    PromotionsDetailFragment dialog = new PromotionsDetailFragment(offer_model);
                    dialog.show(getFragmentManager(), "TOAST");
                }
            });

        }


        @NonNull
        @Override
        public DealofferViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.deal_offer_item, parent, false);
            return new DealofferViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // Caps the strip at five rows: eight offers show five rows and three offers show
            // three, while offer_list keeps them all.
            if (offer_list.size() > 5) {
                return 5;
            } else {
                return offer_list.size();
            }

        }

        public class DealofferViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.txt_title)
            TextView txt_title;
            @BindView(R.id.txt_offer)
            TextView txt_offer;
            @BindView(R.id.txt_offer_validity)
            TextView txt_offer_validity;
            @BindView(R.id.img_offer)
            ImageView img_offer;
            @BindView(R.id.relative_row)
            RelativeLayout relative_row;
            @BindView(R.id.linear_gradient)
            LinearLayout linear_gradient;
            @BindView(R.id.txt_store_name)
            TextView txt_store_name;

            public DealofferViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
                // Selected so the validity text can scroll as a marquee if its layout enables
                // that.
                txt_offer_validity.setSelected(true);
            }
        }
    }

    /**
     * Lists highlights from highlight_list, not stores.
     */
    class RecStoreAdapter extends RecyclerView.Adapter<RecStoreAdapter.RecStoreViewHolder> {


        @Override
        public void onBindViewHolder(@NonNull RecStoreViewHolder holder, int position) {
            HighlightModel highlight_model = highlight_list.get(position);
            holder.txt_name.setText(highlight_model.getTitle());
            // FROM_HTML_MODE_COMPACT needs API 24 (N); older devices use the one-argument
            // fromHtml.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.txt_address.setText(Html.fromHtml(highlight_model.getDescription(), Html.FROM_HTML_MODE_COMPACT));
            } else {
                holder.txt_address.setText(Html.fromHtml(highlight_model.getDescription()));
            }

            // The highlight's full-size image URL is loaded into the row with Glide.
            Glide.with(getActivity()).load(highlight_model.getImage().getFull().getUrl()).into(holder.img_highlight);
            holder.card_row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Highlight details open as a dialog fragment that receives the highlight
                    // model.
                    HighlightDetailFragment dialog = new HighlightDetailFragment(highlight_model);
                    dialog.show(getFragmentManager(), "TOAST");
                }
            });

        }


        @NonNull
        @Override
        public RecStoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.recom_store_item, parent, false);
            return new RecStoreViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // Same five-row cap as the offer strip; the view-all button opens HighlightFrag with
            // the whole list.
            if (highlight_list.size() > 5) {
                return 5;
            } else {
                return highlight_list.size();
            }

        }

        public class RecStoreViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.img_highlight)
            ImageView img_highlight;
            @BindView(R.id.txt_name)
            TextView txt_name;
            @BindView(R.id.txt_address)
            TextView txt_address;
            @BindView(R.id.card_row)
            CardView card_row;

            public RecStoreViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Shows every new vendor with no cap; its rows reuse the highlight row's field names but
     * inflate new_vendor_item.
     */
    class VendorAdapter extends RecyclerView.Adapter<VendorAdapter.VendorViewHolder> {


        @Override
        public void onBindViewHolder(@NonNull VendorViewHolder holder, int position) {
            StoreModel storeModel = vendor_list.get(position);
            holder.txt_name.setText(storeModel.getName());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.txt_address.setText(Html.fromHtml(storeModel.getDetail(), Html.FROM_HTML_MODE_COMPACT));
            } else {
                holder.txt_address.setText(Html.fromHtml(storeModel.getDetail()));
            }

            // The vendor's logo URL comes from getE_card_logo_list().getFull().
            Glide.with(getActivity()).load(storeModel.getE_card_logo_list().getFull().getUrl()).into(holder.img_highlight);
            holder.card_row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Vendor details open as a dialog fragment that receives the store model.
                    VendorDetailFragment dialog = new VendorDetailFragment(storeModel);
                    dialog.show(getFragmentManager(), "TOAST");
                }
            });

        }


        @NonNull
        @Override
        public VendorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.new_vendor_item, parent, false);
            return new VendorViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return vendor_list.size();


        }

        public class VendorViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.img_highlight)
            ImageView img_highlight;
            @BindView(R.id.txt_name)
            TextView txt_name;
            @BindView(R.id.txt_address)
            TextView txt_address;
            @BindView(R.id.card_row)
            CardView card_row;

            public VendorViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    @OnClick(R.id.txt_view_all)
    void viewAllStore() {
        // initView empties highlight_list and the home response refills it, so this screen gets
        // whatever the list holds at click time.
        loadFullFragment(new HighlightFrag(highlight_list), "HighlightFrag");
    }

    /**
     * Promotions view-all is handed to MainActivity instead of opening a screen here.
     */
    @OnClick(R.id.txt_view_all_promotions)
    void viewAllPromotions() {
        ((MainActivity) getActivity()).onPromotionsClick();
    }

    /**
     * Tapping the search field hands over to MainActivity's stores screen instead of searching
     * here.
     */
    @OnClick(R.id.edt_search)
    void openSearch() {
        ((MainActivity) getActivity()).onStoresClick();
    }

    /**
     * Always reports ten rows of popular_item_design, and onBindViewHolder sets nothing, so every
     * row shows the layout as inflated.
     */
    class PopularAdapter extends RecyclerView.Adapter<PopularAdapter.PopularViewHolder> {
        @NonNull
        @Override
        public PopularViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.popular_item_design, parent, false);
            return new PopularViewHolder(view);

        }

        @Override
        public void onBindViewHolder(@NonNull PopularViewHolder holder, int position) {

        }

        @Override
        public int getItemCount() {
            return 10;
        }

        public class PopularViewHolder extends RecyclerView.ViewHolder {
            public PopularViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Compares the installed versionCode with the server's value. For example, installed 12 with
     * server 14 opens the dialog, while an installed 14 or 15 does nothing.
     */
    private void checkVersion(int version) {
        try {
            PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            int version_android = pInfo.versionCode;
            if (version_android < version) {
                // The dialog has only a positive button and cannot be cancelled, so back presses
                // and outside taps cannot dismiss it.
                final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                alertDialogBuilder.setTitle("Paybox update");

                alertDialogBuilder.setMessage("We've released a new version of paybox. Download the update from the play store.");
                alertDialogBuilder.setPositiveButton("Update Now", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        try {
                            // Tries the Play Store app first through a market URI; if no activity
                            // handles it, ActivityNotFoundException switches to the store's web
                            // page.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getActivity().getPackageName())));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
                        }
                        // The host activity is finished after the store opens, so the outdated app
                        // does not stay on screen.
                        getActivity().finish();


                    }
                });

                alertDialogBuilder
                        .setCancelable(false)
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

}
