/*
 * Lists the user's point requests for one store and lets the user pick receipt images, compress
 * them, preview them and upload them. On view creation it restores the store id and name, sets up
 * both lists and fetches the requests, whose adapter is attached only when the server answers.
 * Picker results are compressed into compressedImageFile and then appended to image_list, so both
 * lists hold the same images at the same indexes. The thumbnail adapter, the delete buttons and
 * the upload all rely on that pairing. Submitting sends the compressed files with the user and
 * store ids as one multipart request, and a success reply pops the back stack.
 */
package com.obnoto.paybox.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker;
import com.obnoto.paybox.BaseFragment;
import com.obnoto.paybox.R;
import com.obnoto.paybox.helper.NetworkConnection;
import com.obnoto.paybox.helper.SecurePreferences;
import com.obnoto.paybox.model.RequestModel;
import com.obnoto.paybox.model.SuccessModel;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * apiService and the progress and message helpers are not declared here, so they come from
 * BaseFragment.
 */
public class RequestFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.linearReceipt)
    LinearLayout linearReceipt;
    @BindView(R.id.rvRequests)
    RecyclerView rvRequests;

    RequestsAdapter requestsAdapter;
    /**
     * Picker entries shown as thumbnails; its size alone decides whether submit proceeds and when
     * the pick area returns.
     */
    List<Image> image_list;
    /**
     * Compressed copies at the same indexes as image_list; these are what the thumbnails display.
     */
    List<File> compressedImageFile;
    /**
     * Passed to the picker and checked in onActivityResult, so results from other requests are
     * ignored.
     */
    private static final int PICK_IMAGE = 1001;
    ImagesAdapter imagesAdapter;
    /**
     * store_id is sent with both API calls, while store_name is used only in the rejection text.
     */
    String store_id;
    String store_name;

    /**
     * With this constructor store_id and store_name stay null until onCreateView reads them from
     * the arguments.
     */
    public RequestFragment() {}



    /**
     * store_id and store_name are also kept in the arguments, which Android hands back when it
     * recreates the fragment through the no-argument constructor.
     */
    public RequestFragment(String store_id, String store_name) {
        this.store_id = store_id;
        this.store_name = store_name;
        Bundle bundle = new Bundle();
        bundle.putString("store_id", store_id);
        bundle.putString("store_name", store_name);
        setArguments(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_request, container, false);
        ButterKnife.bind(this, view);
        // A null store_id means the fragment was built without them, so this relies on the
        // arguments set by the two-argument constructor being present.
        if (store_id == null) {
            store_id = getArguments().getString("store_id");
            store_name = getArguments().getString("store_name");
        }
        // initView touches the bound views, so it has to run after ButterKnife.bind.
        initView();
        return view;
    }

    @Override
    public void initView() {
        // The adapter reads both lists, and both are created here while still empty, before any
        // pick can fill them.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        image_list = new ArrayList<>();
        imagesAdapter = new ImagesAdapter();
        recyclerView.setAdapter(imagesAdapter);
        compressedImageFile = new ArrayList<>();
        rvRequests.setLayoutManager(new LinearLayoutManager(getActivity()));
        getRequests();
    }

    /**
     * Fetches this user's requests for store_id and, when success is 1, replaces rvRequests'
     * adapter with a new one over the returned list. Any other outcome only shows a message, and
     * both callbacks hide the progress dialog first.
     */
    private void getRequests() {
        if(NetworkConnection.hasConnection(getActivity())) {
            showProgressDialog();
            apiService.getRequests(SecurePreferences.getStringPreference(getActivity(),"user_id"),store_id).enqueue(new Callback<SuccessModel>() {
                @Override
                public void onResponse(Call<SuccessModel> call, Response<SuccessModel> response) {
                    hideProgressDialog();
                    // A non-2xx reply shows the HTTP status message; a body whose success is not 1
                    // shows the server's message, and a null body shows the generic text.
                    if(response.isSuccessful()){
                        try {
                            SuccessModel model = response.body();
                            if(model!=null && model.getSuccess()==1){
                                requestsAdapter = new RequestsAdapter(model.getRequestList());
                                rvRequests.setAdapter(requestsAdapter);
                            }else {
                                if (model != null) {
                                    showMessage(model.getMessage(),1);
                                } else {
                                    showMessage("Something went Wrong",1);
                                }
                            }
                        } catch (Exception e) {
                            // Failures while building the adapter are only logged, so the request
                            // list keeps whatever adapter it had.
                            e.printStackTrace();
                        }
                    }else{
                        showMessage(response.message(),1);
                    }
                }

                @Override
                public void onFailure(Call<SuccessModel> call, Throwable t) {
                    hideProgressDialog();
                    showMessage(t.getMessage(),1);
                }
            });
        }else{
            showMessage(getResources().getString(R.string.nointernet),1);
        }
    }

    @Override
    @OnClick(R.id.img_back)
    public void onBackPress() {
        // getFragmentManager is null when the fragment is detached, and the pop is then skipped.
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    @OnClick(R.id.linearReceipt)
    void onLinearPickImageClick() {
        // Runtime permissions exist only from API 23, so older devices open the gallery at once.
        // When a permission is missing, this click only requests both with code 1 and does not
        // open the gallery.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkExternalStoragePermission()) {
                openGallery();
            } else {
                requestPermissions(
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                        1);
            }
        } else {
            openGallery();
        }
    }

    private void openGallery() {
        // Multi-select picker with camera and folder view, at most five images per launch. Its
        // result comes back through onActivityResult under PICK_IMAGE.
        ImagePicker.with(getActivity())
                .setToolbarColor("#212121")
                .setStatusBarColor("#000000")
                .setToolbarTextColor("#FFFFFF")
                .setToolbarIconColor("#FFFFFF")
                .setProgressBarColor("#4CAF50")
                .setBackgroundColor("#212121")
                .setCameraOnly(false)
                .setMultipleMode(true)
                .setFolderMode(true)
                .setShowCamera(true)
                .setFolderTitle("Albums")
                .setImageTitle("Galleries")
                .setDoneTitle("Done")
                .setLimitMessage("You have reached selection limit")
                .setMaxSize(5)
                .setSavePath("ImagePicker")
                .setAlwaysShowDoneButton(true)
                .setRequestCode(PICK_IMAGE)
                .setKeepScreenOn(true)
                .start();
    }

    public boolean checkExternalStoragePermission() {
        // True only when both storage read and camera are granted; either one missing leads to a
        // request for both.
        return ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, cancelled picks, missing data and an empty selection all leave the
        // lists untouched.
        if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<Image> images = data.getParcelableArrayListExtra("ImagePickerImages");
            if (images != null && images.size() > 0) {
                try {
                    // Compress each picked image; the compressed files are what gets uploaded
                    for (int i = 0; i < images.size(); i++) {
                        // Each compression writes a new file from the picked path. For example,
                        // with two images already held and three picked, compressedImageFile grows
                        // from 2 to 5 before image_list catches up.
                        File originalFile = new File(images.get(i).getPath());
                        File compressedFile = new Compressor(getActivity()).compressToFile(originalFile);
                        compressedImageFile.add(compressedFile);
                    }
                    // Images are added only once all of them are compressed, so both lists keep
                    // the index match used by the adapter and upload.
                    image_list.addAll(images);
                    // Hiding the pick area also removes its click target, so further picks wait
                    // until every thumbnail is deleted.
                    linearReceipt.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    imagesAdapter.notifyDataSetChanged();
                } catch (Exception exception) {
                    // A failed compression drops this pick's files made so far.
                    compressedImageFile.subList(image_list.size(), compressedImageFile.size()).clear();
                    showMessage(getResources().getString(R.string.something), 1);
                }
            }
        }
    }

    @OnClick(R.id.btnSubmit)
    void onSubmitClick() {
        // Only image_list is checked; because the lists stay the same length, a non-empty
        // image_list means there are compressed files to send.
        if (image_list.size() == 0) {
            showMessage("Please Upload Receipt First",0);
        } else {
            uploadImage();
        }
    }

    /**
     * Wraps a file as one multipart form field named partName, using the file's own name as the
     * filename. OkHttp reads the file contents only when the request is written.
     */
    private MultipartBody.Part prepareFilePart(String partName, File file) {

        RequestBody requestFile = RequestBody.create(
                MediaType.parse("multipart/form-data"),
                file);

        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }

    /**
     * Builds one image[] part per compressed file, in list order, plus user id and store id text
     * parts, then posts them. The JSON reply decides whether the screen closes.
     */
    private void uploadImage() {
        if (NetworkConnection.hasConnection(getActivity())) {
            try {
                showProgressDialog();
                List<MultipartBody.Part> fileList = new ArrayList<>();
                for (int i = 0; i < compressedImageFile.size(); i++) {
                    // Every file shares the field name image[], so the server receives them as one
                    // array-style field.
                    fileList.add(prepareFilePart("image[]", compressedImageFile.get(i)));
                }
                // Uses the same stored user_id key that getRequests sends.
                RequestBody userId = RequestBody.create(MediaType.parse("multipart/form-data"), SecurePreferences.getStringPreference(getActivity(), "user_id"));
                RequestBody storeId = RequestBody.create(MediaType.parse("multipart/form-data"), store_id);
                apiService.uploadReceiptImage(storeId, userId, fileList).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        hideProgressDialog();
                        // A non-2xx reply or an empty body only hides the progress dialog and
                        // shows no message.
                        if (response.isSuccessful() && response.body() != null) {
                            try {
                                String responseString = response.body().string();
                                JSONObject jsonObject = new JSONObject(responseString);
                                // getInt throws JSONException when success is absent, which leads
                                // to the generic message in the catch below.
                                int success = jsonObject.getInt("success");
                                if (success == 1) {
                                    // Success closes this screen, and the server's message is
                                    // shown in either case.
                                    getFragmentManager().popBackStack();
                                }
                                showMessage(jsonObject.optString("message"),1);
                            } catch (JSONException | IOException e) {
                                e.printStackTrace();
                                // getResources needs an attached activity, and the reply may
                                // arrive after the user has left.
                                if (getActivity() != null) {
                                    showMessage(getResources().getString(R.string.something),1);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        hideProgressDialog();
                        showMessage(t.getMessage(),1);
                    }
                });
            } catch (Exception exception) {
                // Covers failures while building the parts and starting the call; the dialog shown
                // above is hidden here, since no callback will run.
                exception.printStackTrace();
                hideProgressDialog();
            }
        }else{
            // Without a connection nothing is built or sent.
            showMessage(getResources().getString(R.string.nointernet),1);
        }
    }

    /**
     * Shows one row per returned request. Its list is fixed at construction, and each successful
     * fetch creates a fresh adapter.
     */
    public class RequestsAdapter extends RecyclerView.Adapter<RequestsAdapter.ItemViewHolder> {
        List<RequestModel> requestList;

        public RequestsAdapter(List<RequestModel> requestList) {
            this.requestList = requestList;
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_request,parent,false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            RequestModel model = requestList.get(position);
            // The logo and its full size must be present; only a null URL falls back to the
            // placeholder.
            if(model.getECardLogo().getFull().getUrl()!=null){
                Glide.with(holder.itemView).load(model.getECardLogo().getFull().getUrl()).placeholder(R.drawable.place_holder).into(holder.imgStore);
            }else {
                Glide.with(holder.itemView).load(R.drawable.place_holder).into(holder.imgStore);
            }
            holder.txtDateTime.setText(SecurePreferences.getFormatedDate(model.getUpdatedAt()));
            // Status is matched ignoring case. For example, "completed" with 50 points reads
            // "Congrats! 50 points have been added to your wallet.", while an unknown status shows
            // the store name.
            if(model.getStatus().equalsIgnoreCase("Pending")){
                holder.txtTitle.setText("Requested Points - Waiting for approval.");
            }else if(model.getStatus().equalsIgnoreCase("Rejected")){
                // store_name is the fragment's field, so every rejected row names the same store.
                holder.txtTitle.setText("Unfortunately " + store_name + " has rejected your point request. ");
            }else if(model.getStatus().equalsIgnoreCase("Completed")){
                holder.txtTitle.setText("Congrats! "+model.getPoints()+" points have been added to your wallet.");
            }else {
                holder.txtTitle.setText(model.getStoreName());
            }
            
        }

        @Override
        public int getItemCount() {
            return requestList.size();
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.imgStore)
            ImageView imgStore;
            @BindView(R.id.txtTitle)
            TextView txtTitle;
            @BindView(R.id.txtDateTime)
            TextView txtDateTime;

            public ItemViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Draws the compressed file at each index, while getItemCount follows image_list, so the two
     * lists must stay the same length.
     */
    public class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.ItemViewHolder> {
        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate((R.layout.row_receipt_item), parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            Image image = image_list.get(position);
            try {
                // A load error is only logged, and the row is left without a picture.
                Glide.with(getActivity()).load(Uri.fromFile(compressedImageFile.get(position)))
                        .into(holder.imgReceipt);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            // Deleting removes the same index from both lists to keep them paired. The last
            // deletion brings back the pick area in place of refreshing the strip.
            holder.imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    image_list.remove(position);
                    compressedImageFile.remove(position);
                    if (image_list.size() == 0) {
                        linearReceipt.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return image_list.size();
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.relative_row)
            RelativeLayout relative_row;
            @BindView(R.id.imgReceipt)
            ImageView imgReceipt;
            @BindView(R.id.imgDelete)
            ImageView imgDelete;

            public ItemViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
