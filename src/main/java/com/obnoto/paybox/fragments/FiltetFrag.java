/*
 * Filter screen that collects a sort choice, one category, a distance and a location, then hands
 * them to the fragment tagged "CardFragment" through getStore and pops itself off the back stack.
 * onCreateView binds the views, runs initView, then selects the sort tab. The four tab methods
 * switch which of three panels is visible. The category list is parsed from the "category_list"
 * preference into category_list, which CategoryAdapter reads and edits and which apply and reset
 * read to find the chosen id. apply and reset build the same getStore call, but reset first
 * restores every default.
 */
package com.obnoto.paybox.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obnoto.paybox.BaseFragment;
import com.obnoto.paybox.R;
import com.obnoto.paybox.helper.SecurePreferences;
import com.obnoto.paybox.model.CategoryModel;

import java.util.List;

public class FiltetFrag extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.txt_distance)
    TextView txt_distance;
    @BindView(R.id.txt_searched_location)
    TextView txt_searched_location;
    @BindView(R.id.seekbar_distance)
    SeekBar seekbar_distance;
    @BindView(R.id.linear_short_by)
    LinearLayout linear_short_by;
    @BindView(R.id.linear_category)
    LinearLayout linear_category;
    @BindView(R.id.linear_distance)
    LinearLayout linear_distance;
    @BindView(R.id.linear_sort_view)
    LinearLayout linear_sort_view;
    @BindView(R.id.linear_category_view)
    LinearLayout linear_category_view;
    @BindView(R.id.linear_distance_view)
    LinearLayout linear_distance_view;
    @BindView(R.id.linear_location)
    LinearLayout linear_location;
    @BindView(R.id.edt_search)
    TextView edt_search;
    @BindView(R.id.radio_group)
    RadioGroup radio_group;
    /**
     * Shared by CategoryAdapter, which reads it and flips is_selected, and by apply and reset,
     * which scan it for the selected id.
     */
    List<CategoryModel> category_list;
    /**
     * -1 means no sort chosen. Otherwise the radio callback stores the negated checked id, and
     * getStore receives it as a string, e.g. -1 becomes "-1".
     */
    int sorted_by=-1;
    /**
     * Start from the "latitude" and "longtitude" preferences. setAddress replaces them with the
     * coordinates of a picked address.
     */
    String latitude,longitude;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View view= LayoutInflater.from(getActivity()).inflate(R.layout.filter_frag,container,false);
        ButterKnife.bind(this,view);
        initView();
        // Runs after initView so the sort tab and its panel are the default on open.
        linear_sory_by();
        return view;
    }

    @Override
    public void initView() {
        latitude=SecurePreferences.getStringPreference(getActivity(),"latitude");
        longitude=SecurePreferences.getStringPreference(getActivity(),"longtitude");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The TypeToken makes Gson build a List<CategoryModel> rather than a list of untyped maps.
        category_list=new Gson().fromJson(SecurePreferences.getStringPreference(getActivity(),"category_list"), new TypeToken<List<CategoryModel>>(){}.getType());
        // The adapter reads category_list whenever it binds, so the list must be loaded before
        // this call.
        recyclerView.setAdapter(new CategoryAdapter());
        // The label format "<n> Miles" matters: apply splits it on the space and sends the first
        // part, e.g. "25 Miles" gives "25".
        txt_distance.setText("0 Miles");
        seekbar_distance.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // The label, not the SeekBar, is where apply reads the distance.
                txt_distance.setText(i+" Miles");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The id is negated, so a checked button sends its id with a minus sign.
                // clearCheck() calls this with -1, which gives +1 here, so reset() sets -1 after it.
                sorted_by=-i;
            }
        });
    }

    @OnClick({R.id.img_back})
    @Override
    public void onBackPress() {
        getFragmentManager().popBackStack();
    }

    /**
     * Overrides the preference coordinates so the next apply searches around the picked address.
     */
    public void setAddress(String address,String lattitude, String longitude ){
        txt_searched_location.setText(address);
        this.latitude=lattitude;
        this.longitude=longitude;
    }

    /**
     * Shows the given address but resets the coordinates to the stored preference values.
     */
    public void setCurrentLocation(String address){
        txt_searched_location.setText(address);
        latitude=SecurePreferences.getStringPreference(getActivity(),"latitude");
        longitude=SecurePreferences.getStringPreference(getActivity(),"longtitude");
    }

    @OnClick(R.id.linear_apply)
    void apply(){
        // With the default label "0 Miles" this gives "0".
        String distance=txt_distance.getText().toString().split(" ")[0];
        String id_category="";
        // If several rows are selected, the last one wins. If none is selected, id_category stays
        // "".
        for (int i = 0; i < category_list.size(); i++) {
            if(category_list.get(i).is_selected){
                id_category= category_list.get(i).getIdCategory();
            }
        }
        // If no fragment has that tag, the filters are dropped but the screen still closes.
        Fragment fragment=getFragmentManager().findFragmentByTag("CardFragment");
        if (fragment!=null){
            CardFragment cardFragment = ((CardFragment)fragment);
            // An empty user_id preference is sent as "0"; any other value is sent unchanged.
            cardFragment.getStore("","",""+sorted_by,latitude,longitude,distance,"","",""
                    ,id_category,"",0,SecurePreferences.getStringPreference(getActivity(),"user_id").isEmpty()?"0":SecurePreferences.getStringPreference(getActivity(),"user_id"),SecurePreferences.getStringPreference(getActivity(),"user_address_postcode"));
            // The card header then shows the searched location label.
            cardFragment.setHeader(txt_searched_location.getText().toString());
        }
        getFragmentManager().popBackStack();
    }

    @OnClick(R.id.linear_reset)
    void reset(){
        // sorted_by is reset by hand after clearCheck(), because its callback also writes
        // sorted_by.
        radio_group.clearCheck();
        sorted_by=-1;
        // Parsing the preference again discards selections made in memory, since row clicks change
        // only the parsed objects. A new adapter then shows the fresh list.
        category_list=new Gson().fromJson(SecurePreferences.getStringPreference(getActivity(),"category_list"), new TypeToken<List<CategoryModel>>(){}.getType());
        recyclerView.setAdapter(new CategoryAdapter());
        txt_searched_location.setText("---");
        // The label is set directly because setProgress(0) raises no change callback when the
        // progress is already 0.
        txt_distance.setText("0 Miles");
        seekbar_distance.setProgress(0);
        latitude=SecurePreferences.getStringPreference(getActivity(),"latitude");
        longitude=SecurePreferences.getStringPreference(getActivity(),"longtitude");
        // After the resets above, distance is always "0" here and the category comes only from
        // is_selected in the stored JSON.
        String distance=txt_distance.getText().toString().split(" ")[0];
        String id_category="";
        for (int i = 0; i < category_list.size(); i++) {
            if(category_list.get(i).is_selected){
                id_category= category_list.get(i).getIdCategory();
            }
        }
        Fragment fragment=getFragmentManager().findFragmentByTag("CardFragment");
        if (fragment!=null){
            CardFragment cardFragment = ((CardFragment)fragment);
            // Unlike apply, reset does not call setHeader, so the card header keeps its earlier
            // text.
            cardFragment.getStore("","",""+sorted_by,latitude,longitude,distance,"","",""
                    ,id_category,"",0,SecurePreferences.getStringPreference(getActivity(),"user_id").isEmpty()?"0":SecurePreferences.getStringPreference(getActivity(),"user_id"),SecurePreferences.getStringPreference(getActivity(),"user_address_postcode"));
        }
        getFragmentManager().popBackStack();
    }

    @OnClick(R.id.linear_short_by)
    void linear_sory_by(){
        // The active tab turns white and the others gray_text. The linear_location tab is always
        // grayed here.
        linear_short_by.setBackgroundColor(getResources().getColor(R.color.white));
        linear_category.setBackgroundColor(getResources().getColor(R.color.gray_text));
        linear_distance.setBackgroundColor(getResources().getColor(R.color.gray_text));
        linear_location.setBackgroundColor(getResources().getColor(R.color.gray_text));
        linear_sort_view.setVisibility(View.VISIBLE);
        linear_category_view.setVisibility(View.GONE);
        linear_distance_view.setVisibility(View.GONE);
    }

    @OnClick(R.id.linear_category)
    void linear_category(){
        linear_short_by.setBackgroundColor(getResources().getColor(R.color.gray_text));
        linear_category.setBackgroundColor(getResources().getColor(R.color.white));
        linear_distance.setBackgroundColor(getResources().getColor(R.color.gray_text));
        linear_location.setBackgroundColor(getResources().getColor(R.color.gray_text));
        linear_sort_view.setVisibility(View.GONE);
        linear_category_view.setVisibility(View.VISIBLE);
        linear_distance_view.setVisibility(View.GONE);
    }

    @OnClick(R.id.linear_distance)
    void linear_distance(){
        linear_short_by.setBackgroundColor(getResources().getColor(R.color.gray_text));
        linear_category.setBackgroundColor(getResources().getColor(R.color.gray_text));
        // Both the distance tab and the location tab show the distance panel.
        linear_distance.setBackgroundColor(getResources().getColor(R.color.white));
        linear_location.setBackgroundColor(getResources().getColor(R.color.gray_text));
        linear_sort_view.setVisibility(View.GONE);
        linear_category_view.setVisibility(View.GONE);
        linear_distance_view.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.linear_location)
    void linear_location(){
        linear_short_by.setBackgroundColor(getResources().getColor(R.color.gray_text));
        linear_category.setBackgroundColor(getResources().getColor(R.color.gray_text));
        linear_distance.setBackgroundColor(getResources().getColor(R.color.gray_text));
        linear_location.setBackgroundColor(getResources().getColor(R.color.white));
        linear_sort_view.setVisibility(View.GONE);
        linear_category_view.setVisibility(View.GONE);
        linear_distance_view.setVisibility(View.VISIBLE);
    }


    /**
     * An inner, non-static class, so it reads FiltetFrag's category_list directly. A new instance
     * is made every time the list is reloaded.
     */
    class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.StoresViewHolder>{

        @Override
        public StoresViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.filter_category_item_design, viewGroup, false);
            return new StoresViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(StoresViewHolder storesViewHolder, int i) {
            CategoryModel categoryModel=category_list.get(i);
            storesViewHolder.txt_category_name.setText(categoryModel.getName());
            // Both branches are needed because holders are recycled. Without the false branch, a
            // reused row could keep a stale check.
            if(categoryModel.is_selected){
                storesViewHolder.chk_check.setChecked(true);
            }else{
                storesViewHolder.chk_check.setChecked(false);
            }
            // The listener captures i, the position at bind time. notifyDataSetChanged below
            // rebinds every row, so the captured positions stay current.
            storesViewHolder.relative_row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // All rows are cleared before the clicked one is set, so a click leaves
                    // exactly one row selected. Clicking a row that is already selected keeps it
                    // selected.
                    for (int j = 0; j < category_list.size(); j++) {
                        category_list.get(j).is_selected=false;
                    }
                    category_list.get(i).is_selected=true;
                    // A full refresh is needed because the previously checked row, wherever it is,
                    // must also redraw.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return category_list.size();
        }

        public class StoresViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.txt_category_name)
            TextView txt_category_name;
            @BindView(R.id.chk_check)
            CheckBox chk_check;
            @BindView(R.id.relative_row)
            RelativeLayout relative_row;
            public StoresViewHolder(@NonNull View itemView) {
                super(itemView);
                // The generated StoresViewHolder binding fills the three fields from the row view.
                ButterKnife.bind(this,itemView);
            }
        }
    }

    @OnClick(R.id.edt_search)
    void searchLocation(){
        loadFullFragmentFromBottom(new PickAddressFragment(2),"PickAddressFragment");
    }
}
