package com.obnoto.paybox.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obnoto.paybox.BaseFragment;
import com.obnoto.paybox.R;
import com.obnoto.paybox.events.RefreshEvent;
import com.obnoto.paybox.events.SelectStoreEvent;
import com.obnoto.paybox.helper.NetworkConnection;
import com.obnoto.paybox.helper.SecurePreferences;
import com.obnoto.paybox.model.SuccessModel;
import com.obnoto.paybox.model.storemodel.StoreModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lets the user pick a store and put its card in the wallet. The pick comes back from
 * PickStoreFragment as a SelectStoreEvent; a successful add posts a RefreshEvent with the server's
 * message, which reloads the wallet, and closes the screen.
 */
public class AddCardFragment extends BaseFragment {

    @BindView(R.id.img_store)
    ImageView img_store;
    @BindView(R.id.txt_store_name)
    TextView txt_store_name;

    /**
     * Null until a store is picked.
     */
    StoreModel storeModel;

    public AddCardFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.addcard_fragment, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * Shows the picked store, so it is also right when the view is built again after a pick.
     */
    @Override
    public void initView() {
        if (storeModel != null) {
            txt_store_name.setText(storeModel.getName());
            Glide.with(getActivity()).load(storeModel.getE_card_logo_list().getFull().getUrl()).into(img_store);
        }
    }

    @OnClick(R.id.lin_store)
    void onPickClick() {
        loadFullFragment(new PickStoreFragment(), "PickStoreFragment");
    }

    @OnClick(R.id.btn_add)
    void onAddClick() {
        if (storeModel == null) {
            showMessage("Please select a store", 1);
            return;
        }
        if (NetworkConnection.hasConnection(getActivity())) {
            showProgressDialog();
            apiService.setFavourite(SecurePreferences.getStringPreference(getActivity(), "user_id"), storeModel.getIdStore()).enqueue(new Callback<SuccessModel>() {
                @Override
                public void onResponse(Call<SuccessModel> call, Response<SuccessModel> response) {
                    hideProgressDialog();
                    SuccessModel successModel = response.body();
                    if (successModel != null && successModel.getSuccess() == 1) {
                        EventBus.getDefault().post(new RefreshEvent(successModel.getMessage()));
                        getFragmentManager().popBackStack();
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

    @Override
    @OnClick(R.id.img_back)
    public void onBackPress() {
        getFragmentManager().popBackStack();
    }

    /**
     * Stays registered while PickStoreFragment is on top, because a fragment added over this one
     * in frame_full does not stop it.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SelectStoreEvent event) {
        storeModel = event.getStoreModel();
        initView();
    }
}
