/*
 * Shows a store's redeem rules as an expandable list. Each rule is a group headed by its name,
 * with one child holding its HTML description. The store id comes from the one-argument
 * constructor or, after re-creation, from the arguments bundle. initView fetches the rules for
 * that id and, on success, parses the records into list_header and attaches ExpandableListAdapter,
 * which reads only that list. It also installs a listener that keeps at most one group open.
 */
package com.obnoto.paybox.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obnoto.paybox.BaseFragment;
import com.obnoto.paybox.R;
import com.obnoto.paybox.helper.NetworkConnection;
import com.obnoto.paybox.model.RedeemModel;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RedeemRulesFrag extends BaseFragment {
    String store_id;

    @BindView(R.id.listview_faq)
    ExpandableListView listview_faq;

    List<RedeemModel> list_header;

    /**
     * Index of the group opened last, or -1 while none has been opened yet.
     */
    private int lastExpandedPosition = -1;

    /**
     * The framework needs this to re-create the fragment; store_id then comes from the arguments.
     */
    public RedeemRulesFrag() {

    }

    public RedeemRulesFrag(String store_id) {
        this.store_id = store_id;
        Bundle bundle = new Bundle();
        bundle.putString("store_id", store_id);
        setArguments(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.redeem_rules_frag, container, false);
        ButterKnife.bind(this, root);
        // A null field means the no-argument constructor was used, so the id is restored from the
        // arguments saved by the other constructor.
        if (store_id == null) {
            store_id = getArguments().getString("store_id");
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
        if (NetworkConnection.hasConnection(getActivity())) {
            showProgressDialog();
            apiService.getRedeemRules(store_id).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    hideProgressDialog();
                    try {
                        // The raw body is read as a string and parsed by hand. success must be 1,
                        // and records holds the array that Gson turns into RedeemModel objects
                        // through a TypeToken for the generic list type.
                        String responses = response.body().string();
                        JSONObject jsonObject = new JSONObject(responses);
                        if (jsonObject.getInt("success") == 1) {
                            list_header = new Gson().fromJson(jsonObject.getJSONArray("records").toString(),
                                    new TypeToken<List<RedeemModel>>() {
                                    }.getType());
                            // The adapter is attached only here, after list_header is set, because
                            // every adapter method reads that list.
                            listview_faq.setAdapter(new ExpandableListAdapter());
                        } else {
                            // With any other success value, the server's message text is shown.
                            showMessage(jsonObject.getString("message"), Toast.LENGTH_LONG);
                        }
                    } catch (Exception e) {
                        // A null body, unreadable JSON or a missing key all land in this catch.
                        // The generic message is skipped once the fragment is detached, because
                        // getResources would then have no context.
                        if (getActivity() != null) {
                            showMessage(getResources().getString(R.string.something), Toast.LENGTH_LONG);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    hideProgressDialog();
                    showMessage(t.getMessage(), Toast.LENGTH_LONG);
                }
            });
        } else {
            showMessage(getResources().getString(R.string.nointernet), Toast.LENGTH_LONG);
        }

        listview_faq.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(final int groupPosition) {
                // Keep only one group expanded at a time
                if (lastExpandedPosition != -1
                        && groupPosition != lastExpandedPosition) {
                    // For example, with group 2 open, expanding group 5 collapses 2 and records 5;
                    // re-expanding the group already recorded collapses nothing.
                    listview_faq.collapseGroup(lastExpandedPosition);
                }
                lastExpandedPosition = groupPosition;
                // The scroll is posted to run 100 ms later on the current thread's looper rather
                // than inside the expand callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listview_faq.smoothScrollToPositionFromTop(groupPosition, 0);
                    }
                }, 100);
            }
        });
    }

    public class ExpandableListAdapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return list_header.size();
        }

        /**
         * Every rule has exactly one child, and getChild returns the same RedeemModel as its
         * group.
         */
        @Override
        public int getChildrenCount(int groupPosition) {
            return 1;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return list_header.get(groupPosition);
        }

        @Override
        public Object getChild(final int groupPosition, final int childPosition) {
            return list_header.get(groupPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        /**
         * Ids are plain positions, so they are reported as not stable.
         */
        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                                 View convertView, final ViewGroup parent) {
            // Recycled views are reused, and only a null convertView is inflated; the text is set
            // again on every call.
            if (convertView == null) {
                LayoutInflater infalInflater = LayoutInflater.from(getActivity());
                convertView = infalInflater.inflate(R.layout.settings_expand_item_design, parent, false);
            }

            final TextView txt_name = convertView.findViewById(R.id.txt_subitem);
            txt_name.setText(Html.fromHtml(list_header.get(groupPosition).getDescription()));
            return convertView;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                                 ViewGroup parent) {
            if (convertView == null) {
                LayoutInflater infalInflater = LayoutInflater.from(getActivity());
                convertView = infalInflater.inflate(R.layout.header_item_settings, parent, false);
            }
            final TextView txt_header_name = convertView.findViewById(R.id.txt_header_title_big);
            txt_header_name.setText(list_header.get(groupPosition).getName());
            final ImageView arrow = convertView.findViewById(R.id.list_item_genre_arrow);
            // The arrow is turned 180 degrees while the group is expanded and reset to 0
            // otherwise, which also corrects a recycled header.
            if (isExpanded) {
                arrow.setRotation(180);
            } else {
                arrow.setRotation(0);
            }
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }
}
