/*
 * Shows a scrolling list of offers for one store, fetched from the server when the view is built.
 * onCreateView inflates the layout, binds the views and calls initView. initView attaches an empty
 * adapter to the RecyclerView and starts the request. The response callback replaces the list
 * field, asks the adapter to redraw and toggles the empty-result message. OfferAdapter reads that
 * same list field on every bind and count, so replacing the field is enough for it to see the new
 * rows, and tapping a row opens a detail dialog for that offer.
 */
package com.obnoto.paybox.tab_fragment;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obnoto.paybox.BaseFragment;
import com.obnoto.paybox.R;
import com.obnoto.paybox.fragments.PromotionsDetailFragment;
import com.obnoto.paybox.helper.Constants;
import com.obnoto.paybox.helper.NetworkConnection;
import com.obnoto.paybox.helper.SecurePreferences;
import com.obnoto.paybox.model.OfferModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PromotionsFrag extends BaseFragment {
    @BindView(R.id.rec_promotion)
    RecyclerView rec_promotion;
    @BindView(R.id.txt_message)
    TextView txt_message;
    /**
     * Shared with OfferAdapter, which reads it directly. It is created empty in initView and
     * replaced as a whole by each parsed response.
     */
    List<OfferModel> list;
    OfferAdapter offerAdapter;
    /**
     * Set by the constructor and sent as the first argument of the offers request. It is also kept
     * in the arguments, which the framework hands back when it re-creates the fragment.
     */
    String store_id="";

    public PromotionsFrag() {
    }

    public PromotionsFrag(String store_id) {
        this.store_id = store_id;
        Bundle bundle = new Bundle();
        bundle.putString("store_id", store_id);
        setArguments(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.promotion_fragment, container, false);
        // Binding must happen before initView, because initView uses rec_promotion at once.
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            store_id = getArguments().getString("store_id");
        }
        initView();
        return view;
    }

    @Override
    public void initView() {
        rec_promotion.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The list exists before the adapter is attached, so getItemCount has something to size
        // before any response arrives.
        list = new ArrayList<>();
        offerAdapter = new OfferAdapter();
        rec_promotion.setAdapter(offerAdapter);
        callApi();
    }

    private void callApi() {
        // With no connection no request is sent and only the no-internet message is shown, so the
        // list stays empty.
        if (NetworkConnection.hasConnection(getActivity())) {
            showProgressDialog();
            // Three empty strings fill the middle request parameters. The location values are read
            // from stored preferences under the keys "latitude" and "longtitude", spelled as they
            // stand.
            apiService.getOffers(store_id, "", "", "", SecurePreferences.getStringPreference(getActivity(), "latitude"),SecurePreferences.getStringPreference(getActivity(), "longtitude")).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    hideProgressDialog();
                    try {
                        // A missing body, bad JSON or an absent "result" array is caught below, so
                        // the previous rows and message visibility stay as they were, and the
                        // generic error message shows.
                        String output = response.body().string();
                        JSONObject object = new JSONObject(output);
                        Type listType = new TypeToken<List<OfferModel>>() {
                        }.getType();
                        // Gson maps the "result" array to OfferModel objects in a new list that
                        // replaces the field. This works because the adapter looks up the field on
                        // each call.
                        list = new Gson().fromJson(object.getJSONArray("result").toString(), listType);
                        offerAdapter.notifyDataSetChanged();
                        // The message is shown only when the server returned an empty array.
                        if (list.size() == 0) {
                            txt_message.setVisibility(View.VISIBLE);
                        } else {
                            txt_message.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (getActivity() != null) {
                            showMessage(getResources().getString(R.string.something), 1);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    hideProgressDialog();
                    // The throwable's message is passed straight to showMessage.
                    showMessage(t.getMessage(), 1);
                }
            });
        } else {
            showMessage(getResources().getString(R.string.nointernet), 1);
        }
    }

    @Override
    public void onBackPress() {

    }

    /**
     * Binds each OfferModel in the fragment's list field to one row view, by position.
     */
    class OfferAdapter extends RecyclerView.Adapter<OfferAdapter.DealofferViewHolder> {
        @Override
        public DealofferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.promotion_item_design, parent, false);
            return new DealofferViewHolder(view);
        }

        @Override
        public void onBindViewHolder(DealofferViewHolder holder, int position) {
            OfferModel offerModel = list.get(position);
            holder.txt_store_name.setText(offerModel.getStoreName());
            holder.txt_title.setText(offerModel.getName());
            // Both dates pass through Constants.changeDateFormat and are joined as "Offer Valid
            // (start - end)".
            holder.txt_offer_validity.setText("Offer Valid (" + Constants.changeDateFormat(offerModel.getDateStart()) + " - " + Constants.changeDateFormat(offerModel.getDateEnd()) + ")");
            // A value type of "price", matched in any letter case, puts the currency symbol before
            // the value, so "$" and 10 give "$10". Any other type shows a percentage, so 10 gives
            // "10% OFF".
            if (offerModel.getValueType().equalsIgnoreCase("price")) {
                holder.txt_offer.setText(offerModel.getCurrency().getSymbol() + offerModel.getOfferValue());
            } else {
                holder.txt_offer.setText(offerModel.getOfferValue() + "% OFF");
            }
            // The row gets a left-to-right gradient between the offer's two colour strings.
            // Color.parseColor throws if either string is not a colour it accepts.
            GradientDrawable gd1 = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{Color.parseColor(offerModel.getStart_color()), Color.parseColor(offerModel.getEnd_color())});
            gd1.setCornerRadius(0f);
            holder.linear_gradient.setBackgroundDrawable(gd1);
            // An alpha of 0.80 makes the gradient layer partly see-through.
            holder.linear_gradient.setAlpha(0.80f);
            // Only the first image is used, through its _560560 variant URL. When the offer has no
            // images, the row's picture is cleared.
            if (offerModel.getImages().size() > 0) {
                Glide.with(getActivity()).load(offerModel.getImages().get(0).get_560560().getUrl()).into(holder.img_offer);
            } else {
                Glide.with(getActivity()).clear(holder.img_offer);
            }
            holder.relative_row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped row's offer is handed to the dialog fragment, which is shown
                    // under the tag "TOAST".
                    PromotionsDetailFragment promotionsDetailFragment = new PromotionsDetailFragment(offerModel);
                    promotionsDetailFragment.show(getFragmentManager(), "TOAST");
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class DealofferViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.txt_title)
            TextView txt_title;
            @BindView(R.id.txt_store_name)
            TextView txt_store_name;
            @BindView(R.id.txt_offer)
            TextView txt_offer;
            @BindView(R.id.img_offer)
            ImageView img_offer;
            @BindView(R.id.txt_offer_validity)
            TextView txt_offer_validity;
            @BindView(R.id.relative_row)
            RelativeLayout relative_row;
            @BindView(R.id.linear_gradient)
            LinearLayout linear_gradient;
            public DealofferViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // Marks the validity text as selected, the state a TextView needs before a marquee
                // ellipsize setting will scroll it.
                txt_offer_validity.setSelected(true);
            }
        }
    }
}
