/*
 * Backs a filterable list of address search results that starts empty: getCount gives 0 until
 * update installs a copy of the results and notifies the adapter. getView puts a row's name over
 * its formatted address, or only the address when there is no name. A row click hands the matching
 * result to the optional callback. getItem builds each row's text form, joining the name and the
 * address.
 */
package com.dd.doordash.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filterable;
import android.widget.TextView;

import com.dd.doordash.base.models.AddressSearchResult;
import com.pridatro.food.pax.R;

import java.util.ArrayList;
import java.util.List;

public class AddressSearchResultsAdapter extends ArrayAdapter<String> implements Filterable {

  public interface AddressSearchResultAdapterCallbacks {
    void onSelectAddressSearchResult(AddressSearchResult result);
  }
  private final AddressSearchResultAdapterCallbacks callback;

  private ArrayList<AddressSearchResult> resultList;

  public AddressSearchResultsAdapter(
    Context context,
    int textViewResourceId,
    AddressSearchResultAdapterCallbacks callback) {
    super(context, textViewResourceId);
    this.callback = callback;
  }

  @SuppressLint("ViewHolder")
  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    // resultList is set only by update, and getCount returns 0 while it is null, so no row is
    // drawn before the first update.
    final AddressSearchResult addressSearchResult = resultList.get(position);
    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_two_row, parent, false);
    final TextView title = convertView.findViewById(R.id.title);
    final TextView subtitle = convertView.findViewById(R.id.subtitle);

    // With a name, the title is the name and the subtitle is the address, e.g. "Home" over "1 Main
    // St". Without one, the address moves into the title and the subtitle is cleared.
    title.setText(addressSearchResult.name != null ? addressSearchResult.name : addressSearchResult.formattedAddress);
    subtitle.setText(addressSearchResult.name != null ? addressSearchResult.formattedAddress: null);
    convertView.setOnClickListener(v -> {
        if (callback != null) {
          // The list is read at click time, so the result comes from whatever list the latest
          // update installed.
          callback.onSelectAddressSearchResult(resultList.get(position));
        }
    });
      return convertView;
  }

  public void update(List<AddressSearchResult> searchResults) {
    // Because the list is copied, later changes to the caller's list reach the adapter only
    // through another update.
    this.resultList = new ArrayList<>(searchResults);
    this.notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return resultList == null ? 0 : resultList.size();
  }

  @Override
  public String getItem(int position) {
    AddressSearchResult result = resultList.get(position);
    StringBuilder builder = new StringBuilder();
    // For example, name "Office" and address "5 Oak Ave" give "Office, 5 Oak Ave". A null name
    // gives just "5 Oak Ave".
    if (result.name != null) {
      builder.append(result.name);
      builder.append(", ");
    }
    builder.append(result.formattedAddress);
    return builder.toString();
  }
}
