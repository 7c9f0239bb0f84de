/*
 * Bottom sheet that shows one highlight's title and its HTML description, and closes when the back
 * image is tapped. The one-argument constructor stores the model and also saves it as JSON in the
 * arguments. An instance that the framework recreates with the empty constructor parses the model
 * back from those arguments in onCreateView. onActivityCreated clears the sheet container's
 * background.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.obnoto.paybox.R;
import com.obnoto.paybox.model.HighlightModel;

public class HighlightDetailFragment extends BottomSheetDialogFragment {

    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.txt_offer)
    TextView txt_offer;
    @BindView(R.id.txt_offer_validity)
    TextView txt_offer_validity;
    @BindView(R.id.txt_offer_description)
    TextView txt_offer_description;

    HighlightModel highlightModel;
    /**
     * An empty constructor is kept for the framework to recreate the fragment. A fragment built
     * that way takes highlightModel from the arguments.
     */
    public HighlightDetailFragment() {
    }

    /**
     * The model is saved as JSON under the "highlight" key because a recreated fragment keeps its
     * arguments but not this field.
     */
    public HighlightDetailFragment(HighlightModel highlightModel) {
        this.highlightModel=highlightModel;
        Bundle bundle = new Bundle();
        bundle.putString("highlight", new Gson().toJson(highlightModel));
        setArguments(bundle);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The parent of the fragment's view is the sheet container. Making it transparent leaves
        // only the layout's own background visible.
        View parent = (View) getView().getParent();
        parent.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_highlight_detail, container, false);
        ButterKnife.bind(this,view);
        // The model is null only when the fragment was rebuilt through the empty constructor. In
        // that case it is read from the "highlight" argument.
        if (highlightModel == null) {
            highlightModel = new Gson().fromJson(getArguments().getString("highlight"), HighlightModel.class);
        }
        initView();
        return view;
    }

    @OnClick({R.id.img_back})
    public void onBack(){
        dismiss();
    }

    public void initView() {
        txt_title.setText(highlightModel.getTitle());
        // API 24 and later need the flags overload. FROM_HTML_MODE_COMPACT separates block
        // elements with single line breaks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            txt_offer_description.setText(Html.fromHtml(highlightModel.getDescription(),Html.FROM_HTML_MODE_COMPACT));
        } else {
            txt_offer_description.setText(Html.fromHtml(highlightModel.getDescription()));
        }
    }
}
