/*
 * Turns the typed text into at most five Geocoder matches and lists them by first address line.
 * Above the list sits a row showing the saved "user_address" preference. From API 33 the lookup
 * reports back to a listener, and the results are posted to the main thread. On older versions it
 * blocks and returns the list directly. A tapped match or the current-location row is passed to
 * the fragment found by tag, HomeFragment for from 1 and FiltetFrag otherwise, and then this
 * screen pops off the back stack.
 */
package com.obnoto.paybox.fragments;

import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obnoto.paybox.BaseFragment;
import com.obnoto.paybox.R;
import com.obnoto.paybox.helper.SecurePreferences;
import com.obnoto.paybox.tab_fragment.HomeFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Looks the typed place up with the Geocoder and lists the matches, under a row for the saved
 * current location. The pick goes to Home (from 1) or to the filter (from 2), and then the screen
 * pops itself.
 */
public class PickAddressFragment extends BaseFragment {

    @BindView(R.id.edt_search)
    EditText edt_search;

    @BindView(R.id.txt_current_location)
    TextView txt_current_location;

    @BindView(R.id.rec_list)
    RecyclerView rec_list;

    /**
     * 1 sends picks to HomeFragment; any other value, including the 0 left by the no-argument
     * constructor, sends them to FiltetFrag.
     */
    int from;

    /**
     * Created in initView(), so search() relies on onCreateView() having run.
     */
    Geocoder geocoder;
    /**
     * The one list the adapter reads. showAddresses() clears and refills this same instance rather
     * than replacing it, so the adapter always sees the current matches.
     */
    List<Address> list_address;
    AddressAdapter addressAdapter;

    public PickAddressFragment() {

    }

    public PickAddressFragment(int from) {
        this.from = from;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.pickaddress_fragment, container, false);
        ButterKnife.bind(this, root);
        initView();
        return root;
    }

    @Override
    public void initView() {
        geocoder = new Geocoder(getActivity());
        // pickCurrentLocation() later passes this label's text on as the current location.
        txt_current_location.setText(SecurePreferences.getStringPreference(getActivity(), "user_address"));
        rec_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts empty, so until a search runs only the current-location row is seen.
        list_address = new ArrayList<>();
        addressAdapter = new AddressAdapter();
        rec_list.setAdapter(addressAdapter);
    }

    @Override
    @OnClick(R.id.img_back)
    public void onBackPress() {
        getFragmentManager().popBackStack();
    }

    @OnClick(R.id.img_search)
    void search() {
        // From API 33 the matches come to a listener, which may run on another thread, so they are
        // shown through a post to the main thread.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The 5 caps the number of matches asked for.
            geocoder.getFromLocationName(edt_search.getText().toString(), 5, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(@NonNull final List<Address> addresses) {
                    rec_list.post(new Runnable() {
                        @Override
                        public void run() {
                            showAddresses(addresses);
                        }
                    });
                }

                @Override
                public void onError(final String errorMessage) {
                    rec_list.post(new Runnable() {
                        @Override
                        public void run() {
                            showMessage(errorMessage, 1);
                        }
                    });
                }
            });
        } else {
            try {
                // The older form runs on the calling thread, so the screen waits until it returns.
                showAddresses(geocoder.getFromLocationName(edt_search.getText().toString(), 5));
            } catch (IOException e) {
                showMessage(e.getMessage(), 1);
            }
        }
    }

    private void showAddresses(List<Address> addresses) {
        // Cleared first, so matches from an earlier search never stay in the list.
        list_address.clear();
        // The blocking form returns null when nothing matches.
        if (addresses != null) {
            list_address.addAll(addresses);
        }
        // The whole list is redrawn, because its contents were replaced wholesale.
        addressAdapter.notifyDataSetChanged();
        // Example: a null or empty result leaves 0 entries and shows the message, while 3 matches
        // list 3 rows.
        if (list_address.size() == 0) {
            showMessage("No matching address found", 1);
        }
    }

    /**
     * For Home the match's postal code is saved too, for the store list to send.
     */
    private void pickAddress(Address address) {
        // The latitude and longitude are joined to "" to make text, so 51.5 becomes "51.5".
        if (from == 1) {
            SecurePreferences.savePreferences(getActivity(), "user_address_postcode", address.getPostalCode());
            ((HomeFragment) getFragmentManager().findFragmentByTag("HomeFragment")).setAddress(address.getAddressLine(0), "" + address.getLatitude(), "" + address.getLongitude());
        } else {
            ((FiltetFrag) getFragmentManager().findFragmentByTag("FiltetFrag")).setAddress(address.getAddressLine(0), "" + address.getLatitude(), "" + address.getLongitude());
        }
        // The back stack is popped only after the receiving fragment has been given the address.
        getFragmentManager().popBackStack();
    }

    @OnClick(R.id.lin_current_location)
    void pickCurrentLocation() {
        // Sends the label's text, not coordinates, to the receiving fragment.
        if (from == 1) {
            ((HomeFragment) getFragmentManager().findFragmentByTag("HomeFragment")).setCurrentLocation(txt_current_location.getText().toString());
        } else {
            ((FiltetFrag) getFragmentManager().findFragmentByTag("FiltetFrag")).setCurrentLocation(txt_current_location.getText().toString());
        }
        getFragmentManager().popBackStack();
    }

    /**
     * One row per match, showing its first address line.
     */
    class AddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_spinner_item, parent, false);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is made; each
            // row is the inflated item view itself.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Final so that the click listener below can capture this row's address.
            final Address address = list_address.get(position);
            ((TextView) holder.itemView).setText(address.getAddressLine(0));
            // The listener is replaced on every bind, because a recycled row view now stands for a
            // different address.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pickAddress(address);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Matches the shared list, so it is 0 before the first search.
            return list_address.size();
        }
    }
}
