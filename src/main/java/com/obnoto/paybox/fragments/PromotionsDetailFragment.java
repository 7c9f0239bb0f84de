/*
 * Shows one offer in a bottom sheet: its name, validity range, value and HTML description. The
 * offer arrives through the one-argument constructor, which also stores it as JSON in the
 * arguments. When the framework re-creates the sheet with the no-argument constructor, the field
 * is empty and onCreateView reads the offer back from there. initView then fills the bound text
 * views, and the back image dismisses the sheet.
 */
package com.obnoto.paybox.fragments;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.obnoto.paybox.R;
import com.obnoto.paybox.helper.Constants;
import com.obnoto.paybox.model.OfferModel;

public class PromotionsDetailFragment extends BottomSheetDialogFragment {
    OfferModel offerModel;

    @BindView(R.id.txt_title)
    TextView txt_title;

    @BindView(R.id.txt_offer)
    TextView txt_offer;

    @BindView(R.id.txt_offer_validity)
    TextView txt_offer_validity;

    @BindView(R.id.txt_offer_description)
    TextView txt_offer_description;

    /**
     * The framework needs this to re-create the fragment; offerModel then comes from the arguments.
     */
    public PromotionsDetailFragment() {

    }

    public PromotionsDetailFragment(OfferModel offerModel) {
        this.offerModel = offerModel;
        Bundle bundle = new Bundle();
        bundle.putString("offer", new Gson().toJson(offerModel));
        setArguments(bundle);
    }


    /**
     * After the activity is created, the container around this layout is made transparent so only
     * the layout's own background shows.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((View) (getView().getParent())).setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_promotions_detail, container, false);
        ButterKnife.bind(this, root);
        if (offerModel == null) {
            offerModel = new Gson().fromJson(getArguments().getString("offer"), OfferModel.class);
        }
        initView();
        return root;
    }

    @OnClick(R.id.img_back)
    public void onBack() {
        dismiss();
    }

    public void initView() {
        txt_title.setText(offerModel.getName());
        txt_offer_validity.setText(Constants.changeDateFormat(offerModel.getDateStart())
                + " - " + Constants.changeDateFormat(offerModel.getDateEnd()));
        // The value type decides the format and is matched without case. "price" gives symbol plus
        // value, so "$" and "10" give "$10"; any other type gives "10% OFF".
        if (offerModel.getValueType().equalsIgnoreCase("price")) {
            txt_offer.setText(offerModel.getCurrency().getSymbol() + offerModel.getOfferValue());
        } else {
            txt_offer.setText(offerModel.getOfferValue() + "% OFF");
        }
        // From API 24 the two-argument fromHtml with compact mode is used; older releases only
        // have the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            txt_offer_description.setText(Html.fromHtml(offerModel.getDescription(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            txt_offer_description.setText(Html.fromHtml(offerModel.getDescription()));
        }
    }
}
