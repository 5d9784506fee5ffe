/*
 * Shows a bottom sheet with a store's name, logo, today's opening hours, any surge delivery fee
 * and, when there is more than one menu, a list of the store's menus. newInstance packs the store,
 * the current menu as text and the menu list into the arguments. setupDialog inflates and binds
 * the layout, injects the time formatter, then reads those arguments back and fills the views.
 * Tapping a menu row dismisses the sheet and passes that menu's id to the listener given to
 * setListener. Dragging the sheet to hidden also dismisses it.
 */
package com.dd.doordash.menu.ui;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.dd.doordash.DoorDashApp;
import com.dd.doordash.base.models.Menu;
import com.dd.doordash.base.models.MenuStore;
import com.dd.doordash.menu.helpers.MenuItemTimeFormat;
import com.dd.doordash.utils.CurrencyUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatro.food.pax.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class StoreInfoBottomSheetFragment extends BottomSheetDialogFragment {

    private static final String ARG_STORE = "arg-store";
    /**
     * Renders one time range as "start - end", with start as the first argument and end as the
     * second.
     */
    private static final String HOURS_STRING_FORMAT = "%1$s - %2$s";
    private static final String ARG_CURRENT_MENU = "arg-current-menu";
    private static final String ARG_MENU_LIST = "arg-menu-list";
    @Inject
    MenuItemTimeFormat menuItemTimeFormat;
    @BindView(R.id.store_logo)
    SimpleDraweeView storeLogo;
    @BindView(R.id.store_name)
    TextView storeName;
    @BindView(R.id.store_hours)
    TextView storeHours;
    @BindView(R.id.store_menus_recycler_view)
    RecyclerView storeMenusRecyclerView;
    @BindView(R.id.delivery_price)
    TextView surgeFee;
    @BindView(R.id.surge_description)
    TextView surgeDescription;
    @BindView(R.id.surge_line_container)
    LinearLayout surgeLine;


    /**
     * Set through setListener; the row click handler calls it directly, so it has to be set before
     * a row can be tapped.
     */
    private StoreDetailBottomSheetListener listener;

    // create a new instance of StoreInfoBottomSheetFragment
    public static StoreInfoBottomSheetFragment newInstance(MenuStore store,Menu currentMenu,List<Menu> menuList) {
        // The current menu travels as its toString() text and is parsed back with
        // Menu.fromJsonString in setupDialog, while the list travels as parcelables; the cast
        // requires menuList to be an ArrayList.
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_STORE, store);
        bundle.putString(ARG_CURRENT_MENU,currentMenu.toString());
        bundle.putParcelableArrayList(ARG_MENU_LIST, (ArrayList<? extends Parcelable>) menuList);
        StoreInfoBottomSheetFragment storeInfoBottomSheetFragment = new StoreInfoBottomSheetFragment();
        storeInfoBottomSheetFragment.setArguments(bundle);
        return storeInfoBottomSheetFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setListener(StoreDetailBottomSheetListener listener){
        this.listener = listener;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {

        super.setupDialog(dialog, style);

        // Inflated with a null root, so the view gets its layout params only when it becomes the
        // dialog's content.
        View contentView = View.inflate(getContext(), R.layout.dialog_store_info_bottom_sheet, null);

        // Binding has to come before the argument handling below, which writes into these views.
        ButterKnife.bind(this, contentView);

        // Fills menuItemTimeFormat, which formatDateString uses, so it has to run before the hours
        // are formatted.
        DoorDashApp.getInstance()
                .component()
                .inject(this);

        dialog.setContentView(contentView);
        // The content view only has a parent inside the dialog's CoordinatorLayout after
        // setContentView, so this lookup of the sheet behavior must follow that call.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent())
                .getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        // Only a BottomSheetBehavior gets the callback that dismisses the fragment once the sheet
        // is hidden.
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }

        Bundle bundle = getArguments();

        MenuStore store = (MenuStore) bundle.getParcelable(ARG_STORE);
        Menu currentMenu =  Menu.fromJsonString(bundle.getString(ARG_CURRENT_MENU),Menu.class);
        List<Menu> menuList = bundle.getParcelableArrayList(ARG_MENU_LIST);

        if (store != null) {
            storeName.setText(store.getBusinessName());

            if (StringUtils.isNotEmpty(store.getLogoImageUrl())) {
                storeLogo.setImageURI(Uri.parse(store.getLogoImageUrl()));
            }

            // The surge row shows only for a positive surge fee. The description gets the fee
            // without surge and the full fee; a delivery fee of 599 with a surge fee of 200 gives
            // 399 and 599, both formatted in the delivery fee's currency for the default locale.
            if (store.getSurgeFee()>0) {
                surgeLine.setVisibility(View.VISIBLE);
                surgeFee.setText(String.format(getString(R.string.delivery_fee), store.getDeliveryFeeMonetaryFields().getDisplayString()));
                String initialFee = CurrencyUtils
                        .formatCurrencyAmountToString(store.getDeliveryFee() - store.getSurgeFee(),
                                store.getDeliveryFeeMonetaryFields().getCurrency(), null, Locale.getDefault());
                // This String local shadows the TextView field of the same name, which is why the
                // field was filled in the line above.
                String surgeFee = CurrencyUtils
                        .formatCurrencyAmountToString(store.getDeliveryFee(), store.getDeliveryFeeMonetaryFields().getCurrency(), null, Locale.getDefault());
                surgeDescription.setText(String.format(getString(R.string.surge_description), initialFee, surgeFee));
            } else {
                surgeLine.setVisibility(View.GONE);
            }

            // Calendar numbers days from SUNDAY (1) to SATURDAY (7) in the default time zone;
            // getDailyHoursForWeekday maps that onto the menu's list.
            Calendar cal = Calendar.getInstance();
            int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
            Menu.DailyHours todayHours = getDailyHoursForWeekday(dayOfWeek,currentMenu);

            // Map times to Strings
            String timeString = formatDateString(todayHours.times);
            storeHours.setText(timeString);

            // Zero or one menu hides the list. A null list leaves the recycler view as the layout
            // defines it, without an adapter.
            if (menuList != null) {
                if (menuList.size() <= 1) {
                    storeMenusRecyclerView.setVisibility(View.GONE);
                } else {
                    StoreInfoMenuAdapter adapterStoreInfo = new StoreInfoMenuAdapter(menuList,currentMenu);
                    storeMenusRecyclerView.setAdapter(adapterStoreInfo);
                }
            }
        } else {
            // With no store nothing is filled in, and the missing store is reported to Crashlytics
            // as a non-fatal exception.
            Crashlytics.logException(new NullPointerException("store info fragment null stores"));
        }
    }

    /**
     * Turns Calendar's Sunday-first numbering into an index into weeklyHours, which starts at
     * Monday: Calendar.SUNDAY (1) becomes 6 and Calendar.MONDAY (2) becomes 0. weeklyHours
     * therefore needs seven entries.
     */
    private Menu.DailyHours getDailyHoursForWeekday(int dayOfWeek, Menu currentMenu) {
        Menu.DailyHours todayHours;
        switch (dayOfWeek) {
            case Calendar.SUNDAY:
                todayHours = currentMenu.weeklyHours.get(6);
                break;
            case Calendar.MONDAY:
                todayHours = currentMenu.weeklyHours.get(0);
                break;
            case Calendar.TUESDAY:
                todayHours = currentMenu.weeklyHours.get(1);
                break;
            case Calendar.WEDNESDAY:
                todayHours = currentMenu.weeklyHours.get(2);
                break;
            case Calendar.THURSDAY:
                todayHours = currentMenu.weeklyHours.get(3);
                break;
            case Calendar.FRIDAY:
                todayHours = currentMenu.weeklyHours.get(4);
                break;
            case Calendar.SATURDAY:
                todayHours = currentMenu.weeklyHours.get(5);
                break;
            // Calendar gives DAY_OF_WEEK only values 1 to 7, so this branch is not reached; it
            // falls back to Monday's entry.
            default:
                todayHours = currentMenu.weeklyHours.get(0);
        }
        return todayHours;
    }


    /**
     * Joins the day's ranges with ", ", so two ranges give "A - B, C - D". An empty list gives an
     * empty string, which leaves the hours text blank.
     */
    private String formatDateString(List<Menu.DailyHours.Times> times) {

        if (!times.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            sb.append(String.format(HOURS_STRING_FORMAT,
                    menuItemTimeFormat.format(times.get(0).start),
                    menuItemTimeFormat.format(times.get(0).end)));
            // The loop starts at 1 because range 0 was appended above, so the separator goes only
            // between ranges.
            for (int i = 1; i < times.size(); i++) {
                sb.append(", ");
                sb.append(String.format(HOURS_STRING_FORMAT,
                        menuItemTimeFormat.format(times.get(i).start),
                        menuItemTimeFormat.format(times.get(i).end)));
            }

            return sb.toString();
        } else {
            return "";
        }
    }

    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // The fragment is dismissed only once the sheet reaches the hidden state, not while it
            // slides.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };

    /**
     * Receives the id of the menu row tapped in the sheet.
     */
    public interface StoreDetailBottomSheetListener {
        void onBottomSheetMenuClick(int menuID);
    }

    /**
     * Lists the store's menus and highlights the one whose id matches currentMenu. Each row reads
     * the shared menuList and the fragment's listener.
     */
    class StoreInfoMenuAdapter extends RecyclerView.Adapter {
        Menu currentMenu;
        List<Menu> menuList;

        public StoreInfoMenuAdapter(List<Menu> menuList, Menu currentMenu) {
            this.menuList = menuList;
            this.currentMenu = currentMenu;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View foodItemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_store_info_menu_holder, parent, false);
            return new StoreInfoMenuHolder(foodItemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            StoreInfoMenuHolder storeInfoMenuHolder = (StoreInfoMenuHolder) holder;
            storeInfoMenuHolder.update(position);
        }

        @Override
        public int getItemCount() {
            // A null list shows no rows.
            if (menuList == null) {
                return 0;
            }
            return menuList.size();
        }

        class StoreInfoMenuHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.menu_name) TextView menuName;
            @BindView(R.id.menu_icon) ImageView menuIcon;
            @BindView(R.id.menu_check) ImageView menuCheck;
            /**
             * Set by update on every bind, so a reused row's click reports the menu it currently
             * shows.
             */
            private int position;

            public StoreInfoMenuHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // The sheet is dismissed first, then the listener gets the id of the menu at the
                // position stored by the last update.
                itemView.setOnClickListener(v -> {
                    dismiss();
                    listener.onBottomSheetMenuClick(menuList.get(position).id);
                });
            }

            public void update(int position) {
                this.position = position;
                Menu menu = menuList.get(position);
                // A non-empty subtitle takes precedence over the menu name.
                if (!TextUtils.isEmpty(menu.subtitle)) {
                    menuName.setText(menu.subtitle);
                } else {
                    menuName.setText(menu.name);
                }

                // The matching row gets red text, the selected icon and the check mark, and every
                // other row gets dark gray text without the check. Both branches set all three
                // views because holders are reused for other positions.
                if (menu.id==currentMenu.id) {
                    menuName.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                    menuIcon.setBackgroundResource(R.drawable.ic_restaurant_menu_selected);
                    menuCheck.setVisibility(View.VISIBLE);
                } else {
                    menuName.setTextColor(ContextCompat.getColor(getContext(),R.color.dark_gray));
                    menuIcon.setBackgroundResource(R.drawable.menu_icon);
                    menuCheck.setVisibility(View.GONE);
                }
            }
        }
    }
}
