/*
 * Shows one store in a bottom sheet. The store arrives through the constructor and is copied as
 * JSON into the fragment arguments. When the fragment is rebuilt with the empty constructor, the
 * store is read back from those arguments. onCreateView binds the views and fills them through
 * initView, and onActivityCreated later clears the container background.
 */
package com.obnoto.paybox.fragments;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.obnoto.paybox.R;
import com.obnoto.paybox.model.storemodel.StoreModel;

/**
 * Bottom sheet that shows a new vendor's logo, name and HTML detail.
 */
public class VendorDetailFragment extends BottomSheetDialogFragment {

    @BindView(R.id.img_logo)
    ImageView img_logo;
    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.txt_detail)
    TextView txt_detail;

    /**
     * Null after the system recreates the fragment; onCreateView then restores it from the "store"
     * argument.
     */
    StoreModel storeModel;

    public VendorDetailFragment() {
    }

    public VendorDetailFragment(StoreModel storeModel) {
        this.storeModel = storeModel;
        Bundle bundle = new Bundle();
        // Writing the store into the arguments is what lets it survive recreation, since the
        // framework keeps the arguments Bundle but not this field.
        bundle.putString("store", new Gson().toJson(storeModel));
        setArguments(bundle);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The sheet's content sits inside a container with its own background; making that
        // container transparent lets the layout's own background show.
        View parent = (View) getView().getParent();
        parent.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vendor_detail, container, false);
        ButterKnife.bind(this, view);
        if (storeModel == null) {
            storeModel = new Gson().fromJson(getArguments().getString("store"), StoreModel.class);
        }
        initView();
        return view;
    }

    @OnClick({R.id.img_back})
    public void onBack() {
        dismiss();
    }

    public void initView() {
        txt_name.setText(storeModel.getName());
        // Loads the full-size logo URL; each step of this chain must be non-null or initView
        // throws while the view is being created.
        Glide.with(getActivity()).load(storeModel.getE_card_logo_list().getFull().getUrl()).into(img_logo);
        // FROM_HTML_MODE_COMPACT exists only from API 24; older devices use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            txt_detail.setText(Html.fromHtml(storeModel.getDetail(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            txt_detail.setText(Html.fromHtml(storeModel.getDetail()));
        }
    }
}
