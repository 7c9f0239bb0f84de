/*
 * Displays one store's logo, name, address and HTML detail, and switches the store between the
 * favourite and unfavourite APIs. The StoreModel arrives through the constructor and is also kept
 * as JSON in the arguments, so a rebuilt fragment reads it back in onCreateView before initView
 * uses it. A heart tap leads to the login screen when the user is not logged in. Otherwise the
 * model flag, the heart and the CardFragment row change only after the server reports success.
 */
package com.obnoto.paybox.fragments;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.obnoto.paybox.BaseFragment;
import com.obnoto.paybox.MainActivity;
import com.obnoto.paybox.R;
import com.obnoto.paybox.helper.NetworkConnection;
import com.obnoto.paybox.helper.SecurePreferences;
import com.obnoto.paybox.model.SuccessModel;
import com.obnoto.paybox.model.storemodel.StoreModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows one store with a heart that puts its card in the wallet or takes it out, and a link to the
 * store's offers. groupPosition is the store's row in CardFragment, or -1 when opened from
 * elsewhere; the heart keeps that row in step.
 */
public class BrandDetailFrag extends BaseFragment {

    @BindView(R.id.img_store)
    ImageView img_store;
    @BindView(R.id.txt_store_name)
    TextView txt_store_name;
    @BindView(R.id.txt_address)
    TextView txt_address;
    @BindView(R.id.txt_detail)
    TextView txt_detail;
    @BindView(R.id.img_favorite)
    ImageView img_favorite;

    StoreModel storeModel;
    int groupPosition = -1;

    public BrandDetailFrag() {
    }

    @SuppressLint("ValidFragment")
    public BrandDetailFrag(StoreModel storeModel, int groupPosition) {
        this.storeModel = storeModel;
        this.groupPosition = groupPosition;
        Bundle bundle = new Bundle();
        // The model travels as a Gson JSON string. The fragment manager keeps arguments when it
        // recreates the fragment, but not the fields set above.
        bundle.putString("store", new Gson().toJson(storeModel));
        bundle.putInt("position", groupPosition);
        setArguments(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.brand_detail_frag, container, false);
        ButterKnife.bind(this, view);
        // Only a fragment made with the no-argument constructor reaches here with a null model; it
        // restores both the model and the position from the arguments.
        if (storeModel == null) {
            storeModel = new Gson().fromJson(getArguments().getString("store"), StoreModel.class);
            groupPosition = getArguments().getInt("position");
        }
        initView();
        return view;
    }

    @Override
    public void initView() {
        Glide.with(getActivity()).load(storeModel.getE_card_logo_list().getFull().getUrl()).into(img_store);
        txt_store_name.setText(storeModel.getName());
        txt_address.setText(storeModel.getAddress());
        // From Android N the compact HTML mode is passed; older versions only offer the
        // one-argument fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            txt_detail.setText(Html.fromHtml(storeModel.getDetail(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            txt_detail.setText(Html.fromHtml(storeModel.getDetail()));
        }
        setHeart();
    }

    void setHeart() {
        // Example: is_favourite true shows ic_heart_f and false shows ic_heart_gray. Because it
        // reads the model, it must run after the model changes.
        img_favorite.setImageResource(storeModel.isIs_favourite() ? R.drawable.ic_heart_f : R.drawable.ic_heart_gray);
    }

    @OnClick(R.id.img_favorite)
    void onFavouriteClick() {
        // The login flag defaults to false, so a missing preference calls openLoginFragment
        // instead of the API.
        if (SecurePreferences.getBooleanPreference(getActivity(), "is_login", false))
            callFavouriteApi(!storeModel.isIs_favourite());
        else
            ((MainActivity) getActivity()).openLoginFragment();
    }

    /**
     * Adds the card when value is true and removes it otherwise; on success the heart and the
     * CardFragment row at groupPosition follow.
     */
    private void callFavouriteApi(final boolean value) {
        if (NetworkConnection.hasConnection(getActivity())) {
            showProgressDialog();
            String user_id = SecurePreferences.getStringPreference(getActivity(), "user_id");
            // Example: with the heart filled, value is false, so setUnFavourite is called. On
            // success the flag becomes false and the heart turns gray.
            Call<SuccessModel> callback = value ? apiService.setFavourite(user_id, storeModel.getIdStore())
                    : apiService.setUnFavourite(user_id, storeModel.getIdStore());
            callback.enqueue(new Callback<SuccessModel>() {
                @Override
                public void onResponse(Call<SuccessModel> call, Response<SuccessModel> response) {
                    hideProgressDialog();
                    SuccessModel successModel = response.body();
                    if (successModel != null && successModel.getSuccess() == 1) {
                        // The model changes only on success, so a failed call leaves the heart as
                        // it was.
                        storeModel.setIs_favourite(value);
                        setHeart();
                        Fragment items = getFragmentManager().findFragmentByTag("CardFragment");
                        // The row is updated only when this screen was opened with a row index and
                        // CardFragment is still found by its tag.
                        if (groupPosition != -1 && items != null) {
                            ((CardFragment) items).setFlag(groupPosition, value);
                        }
                    } else {
                        showMessage(successModel.getMessage(), 1);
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
     * Opens the Promotions tab with this store's offers; the tab switch closes this screen.
     */
    @OnClick(R.id.txt_offers)
    void onOffersClick() {
        ((MainActivity) getActivity()).openPromotions(storeModel.getIdStore());
    }

    @Override
    @OnClick(R.id.img_back)
    public void onBackPress() {
        getFragmentManager().popBackStack();
    }
}
