/*
 * Shows a list of HighlightModel items in a vertical RecyclerView, with txt_message shown instead
 * when the list is empty. The list comes from the constructor and is also saved as Gson JSON in
 * the arguments, so a fragment rebuilt through the no-argument constructor reads it back before
 * initView. The inner adapter reads the fragment's highlight_list directly. Each row tap opens
 * that item in a dialog.
 */
package com.obnoto.paybox.fragments;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obnoto.paybox.BaseFragment;
import com.obnoto.paybox.R;
import com.obnoto.paybox.model.HighlightModel;

import java.util.List;

/**
 * Lists every highlight passed in from Home; a row opens HighlightDetailFragment.
 */
public class HighlightFrag extends BaseFragment {

    @BindView(R.id.rec_list)
    RecyclerView rec_list;

    @BindView(R.id.txt_message)
    TextView txt_message;

    List<HighlightModel> highlight_list;

    public HighlightFrag() {

    }

    public HighlightFrag(List<HighlightModel> highlight_list) {
        this.highlight_list = highlight_list;
        Bundle bundle = new Bundle();
        // Serialises the list into the arguments, since a recreated fragment is a new instance
        // whose fields start empty.
        bundle.putString("highlights", new Gson().toJson(highlight_list));
        setArguments(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.highlight_frag, container, false);
        ButterKnife.bind(this, root);
        if (highlight_list == null) {
            // The TypeToken keeps the List element type, which Gson needs to build HighlightModel
            // objects rather than plain maps.
            highlight_list = new Gson().fromJson(getArguments().getString("highlights"), new TypeToken<List<HighlightModel>>() {
            }.getType());
        }
        initView();
        return root;
    }

    @Override
    @OnClick(R.id.img_back)
    public void onBackPress() {
        getFragmentManager().popBackStack();
    }

    @Override
    public void initView() {
        rec_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        rec_list.setAdapter(new HighlightAdapter());
        // Example: size 0 shows txt_message, and size 3 hides it.
        txt_message.setVisibility(highlight_list.size() > 0 ? View.GONE : View.VISIBLE);
    }

    class HighlightAdapter extends RecyclerView.Adapter<HighlightAdapter.HighlightViewHolder> {

        @NonNull
        @Override
        public HighlightViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Reuses the store-picker row layout, so its store name and address views carry the
            // title and the description.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.pickstore_item_design, parent, false);
            return new HighlightViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull HighlightViewHolder holder, int position) {
            HighlightModel highlight_model = highlight_list.get(position);
            holder.txt_store_name.setText(highlight_model.getTitle());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.txt_store_address.setText(Html.fromHtml(highlight_model.getDescription(), Html.FROM_HTML_MODE_COMPACT));
            } else {
                holder.txt_store_address.setText(Html.fromHtml(highlight_model.getDescription()));
            }
            // Glide loads the URL from the image's get_560560 entry into the holder's view,
            // replacing any earlier load on that recycled view.
            Glide.with(getActivity()).load(highlight_model.getImage().get_560560().getUrl()).into(holder.img_store);
            // A fresh listener is set on every bind, so a recycled row opens the item now bound to
            // it, captured in highlight_model.
            holder.rel_row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HighlightDetailFragment dialog = new HighlightDetailFragment(highlight_model);
                    // show adds the detail fragment as a dialog over this screen under the tag
                    // TOAST, leaving the list in place.
                    dialog.show(getFragmentManager(), "TOAST");
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count reads the same list the rows read, so the list must not change without
            // notifying the adapter.
            return highlight_list.size();
        }

        public class HighlightViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.rel_row)
            RelativeLayout rel_row;
            @BindView(R.id.img_store)
            ImageView img_store;
            @BindView(R.id.txt_store_name)
            TextView txt_store_name;
            @BindView(R.id.txt_store_address)
            TextView txt_store_address;

            public HighlightViewHolder(View view) {
                super(view);
                // Binding once here lets onBindViewHolder reuse the four views without looking
                // them up again for each row.
                ButterKnife.bind(this, view);
            }
        }
    }
}
