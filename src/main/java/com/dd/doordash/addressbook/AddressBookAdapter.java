/*
 * Lists the user's saved addresses from LocationManager in a RecyclerView, marks the default one,
 * and posts an event when a row is tapped. Swipe-to-delete goes through ItemTouchHelperCallback. A
 * swiped row's address id joins pendingAddressDeletions, the row redraws as an undo bar, and a
 * runnable scheduled three seconds later posts AddressBookDeleteAddressEvent unless undo has
 * cleared the id. Positions are always looked up again through LocationManager. Pending state is
 * keyed by address id, so it follows the address when rows shift. The default address can't be
 * swiped.
 */
package com.dd.doordash.addressbook;

import android.content.Context;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.addressbook.events.AddressBookDeleteAddressEvent;
import com.dd.doordash.addressbook.events.AddressBookUpdateDefaultAddressEvent;
import com.dd.doordash.base.helpers.ModelHelper;
import com.dd.doordash.base.models.LocationAddress;
import com.dd.doordash.base.models.User;
import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.managers.LocationManager;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.utils.ItemTouchHelperCallback;
import com.pridatro.food.pax.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class AddressBookAdapter
    extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    implements ItemTouchHelperCallback.ItemTouchListener {

  private final LocationManager locationManager;
  private final UserManager userManager;
  private final EventHandler eventHandler;
  private final ModelHelper modelHelper;
  private final Context context;

  /**
   * Created without a looper, so it runs posted work on the looper of the thread that builds the
   * adapter.
   */
  private final Handler handler = new Handler();
  /**
   * Holds the ids of swiped addresses awaiting deletion. Ids are used rather than positions
   * because positions change as other rows are removed.
   */
  private final Set<Integer> pendingAddressDeletions = new HashSet<>();
  /**
   * Holds the scheduled deletion runnables so that onPause can cancel them and run them early.
   */
  private final List<Runnable> pendingDismissals = new ArrayList<>();

  @Inject
  public AddressBookAdapter(Context context, LocationManager locationManager, UserManager userManager,
                            EventHandler eventHandler, ModelHelper modelHelper) {
    this.context = context;
    this.locationManager = locationManager;
    this.userManager = userManager;
    this.eventHandler = eventHandler;
    this.modelHelper = modelHelper;
  }

  @Override
  public void onAttachedToRecyclerView(RecyclerView recyclerView) {

    ItemTouchHelperCallback callback = new ItemTouchHelperCallback(
        context,
        this,
        recyclerView,
        R.id.undo,
        R.id.addressItemLayout
    );

    // A new ItemTouchHelper is attached each time the adapter is attached to a RecyclerView.
    new ItemTouchHelper(callback).attachToRecyclerView(recyclerView);
  }

  @Override
  public boolean canNotSwipe(int position) {
    // Returns true only when the address at this position is the current user's default. A missing
    // address, user or default address gives false.
    LocationAddress locationAddress = locationManager.getUserAddressAtPosition(position);
    return (
        locationAddress != null &&  // found location address
            userManager.getCurrentUser() != null &&  // current user is not null
            userManager.getCurrentUser().default_address != null &&  // default address is not null
            userManager.getCurrentUser().default_address.id == locationAddress.id  // default address equals address id
    );
  }

  @Override
  public String getSwipeFailureMessage() {
    return context.getResources().getString(R.string.cannot_delete_default_address_message);
  }

  @Override
  public void addPendingDismissal(final int position) {
    final LocationAddress address = locationManager.getUserAddressAtPosition(position);
    // A position with no address is ignored: nothing is marked and nothing is scheduled.
    if (address == null) {
      return;
    }

    pendingAddressDeletions.add(address.id);

    // Redrawing the row makes update() show the undo bar in place of the address.
    notifyItemChanged(position);

    Runnable pendingRunnable = new Runnable() {
      @Override
      public void run() {
        // The removal from pendingDismissals is posted rather than done here, because onPause runs
        // these runnables while looping over that list, and removing from it mid-loop would throw
        // ConcurrentModificationException.
        handler.post(() -> pendingDismissals.remove(this));
        // The address is found again by id, because its position may have moved during the delay;
        // for example, from 4 to 3 after an earlier row was deleted.
        processPendingDismissalByAddress(address.id);
      }
    };

    pendingDismissals.add(pendingRunnable);

    // After three seconds the deletion goes ahead unless undo removed the id first.
    handler.postDelayed(pendingRunnable, 3000L);
  }

  @Override
  public void processPendingDismissal(int position) {
    LocationAddress address = locationManager.getUserAddressAtPosition(position);
    if (address == null) {
      return;
    }

    // The id is cleared before the event is posted, so a second call for the same address finds
    // nothing pending and does nothing. The subscriber that receives the event performs the actual
    // deletion.
    if (isPendingDismissal(position)) {
      pendingAddressDeletions.remove(address.id);
      eventHandler.postEvent(new AddressBookDeleteAddressEvent(position, address));
    }
  }

  public void processPendingDismissalByAddress(int addressId) {
    List<LocationAddress> addresses = locationManager.getUserLocationAddresses();
    // Every position is checked. If the id matches more than once, only the first match is
    // processed, because that first call clears the pending id.
    for (int i = 0; i < addresses.size(); i++) {
      if (addresses.get(i).id == addressId) {
        processPendingDismissal(i);
      }
    }
  }

  @Override
  public boolean isPendingDismissal(int position) {
    LocationAddress address = locationManager.getUserAddressAtPosition(position);
    return (address != null && pendingAddressDeletions.contains(address.id));
  }

  public void removePendingDismissal(int position) {
    if (isPendingDismissal(position)) {
      // Undo clears the id and redraws the row as a normal address. The runnable still fires
      // later, but finds the id no longer pending unless the address was swiped again.
      pendingAddressDeletions.remove(locationManager.getUserAddressAtPosition(position).id);
      notifyItemChanged(position);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_address_entry, parent, false);
    return new AddressHolder(view);
  }

  // Our ViewHolder class
  public class AddressHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.addressStreetTextView)
    TextView addressStreetTextView;
    @BindView(R.id.addressOtherTextView)
    TextView addressOtherTextView;
    @BindView(R.id.addressCheckBox)
    ImageView addressCheckBox;

    @BindView(R.id.undo)
    LinearLayout undo;
    @BindView(R.id.addressItemLayout)
    RelativeLayout addressItemLayout;
    @BindView(R.id.undo_text)
    TextView undoText;
    @BindView(R.id.undo_button)
    TextView undoButton;

    private int myPosition;

    public AddressHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);

      myPosition = -1;

      itemView.setOnClickListener(v -> {
        // getAdapterPosition gives -1 (NO_POSITION) while the row is being removed or a layout is
        // pending, so such taps are dropped.
        myPosition = getAdapterPosition();

        if (myPosition < 0) {
          return;
        }

        List<LocationAddress> addresses = locationManager.getUserLocationAddresses();
        // Checked against the current list as well, because the list can shrink after the holder
        // was bound.
        if (myPosition < 0 || myPosition >= addresses.size()) {
          return;
        }

        LocationAddress locationAddress = addresses.get(myPosition);

        if (locationAddress == null) {
          return;
        }

        // Tapping a row asks for it to become the default address. The event's subscriber makes
        // the change.
        eventHandler.postEvent(new AddressBookUpdateDefaultAddressEvent(locationAddress));
      });

      // The undo button cancels the pending deletion, while tapping the undo text confirms it at
      // once.
      undoButton.setOnClickListener(v -> removePendingDismissal(getAdapterPosition()));
      undoText.setOnClickListener(v -> processPendingDismissal(getAdapterPosition()));
    }


    public void update(int position) {
      // Visibility is set before the bounds check, so even a row with no address shows the correct
      // layer.
      if (isPendingDismissal(position)) {
        undo.setVisibility(View.VISIBLE);
        addressItemLayout.setVisibility(View.GONE);
      } else {
        undo.setVisibility(View.GONE);
        addressItemLayout.setVisibility(View.VISIBLE);
      }

      myPosition = position;

      List<LocationAddress> addresses = locationManager.getUserLocationAddresses();
      if (position < 0 || position >= addresses.size()) {
        return;
      }

      LocationAddress locationAddress = addresses.get(position);

      if (locationAddress == null) {
        return;
      }

      addressStreetTextView.setText(modelHelper.getLocationAddressShortnameDisplay(locationAddress));
      addressOtherTextView.setText(modelHelper.getLocationAddressCityStateZip(locationAddress));

      User currentUser = userManager.getCurrentUser();
      // The default address shows the check mark and red text; every other row gets black and gray
      // text with no mark.
      if (currentUser != null && currentUser.default_address != null && currentUser.default_address.id == locationAddress.id) {
        addressCheckBox.setVisibility(View.VISIBLE);
        addressStreetTextView.setTextColor(ContextCompat.getColor(context, R.color.red));
        addressOtherTextView.setTextColor(ContextCompat.getColor(context, R.color.red));
      } else {
        addressCheckBox.setVisibility(View.GONE);
        addressStreetTextView.setTextColor(ContextCompat.getColor(context, R.color.black));
        addressOtherTextView.setTextColor(ContextCompat.getColor(context, R.color.gray));
      }
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    AddressHolder addressHolder = (AddressHolder) holder;
    addressHolder.update(position);
  }

  @Override
  public int getItemCount() {
    // Swiped rows still count here, because they stay in LocationManager's list until their
    // deletion event is handled.
    return locationManager.getUserLocationAddresses().size();
  }

  public void onPause() {
    // Each pending deletion has its delayed copy cancelled and runs now. Its removal from the list
    // is posted to the handler, so this loop is not disturbed.
    for (Runnable runnable : pendingDismissals) {
      handler.removeCallbacks(runnable);
      // process it right away
      runnable.run();
    }
  }
}
