/*
 * Supplies one row of a flexible list that shows a horizontal, page-snapping carousel of store
 * cards. createViewHolder sets up the inner RecyclerView once per holder, with its layout manager,
 * offset decorations and snap helper. bindViewHolder then rebuilds the card items and puts them
 * into the holder's own StoreContentAdapter each time the row binds. Equality and hashing use only
 * the id, so two rows with the same id count as the same item whatever stores they list.
 */
package com.dd.doordash.merchant.helpers;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.base.models.ExploreStoreListItem;
import com.dd.doordash.explore.ExploreCarouselStoreClickTracker;
import com.dd.doordash.explore.ExploreCarouselStoreEndTracker;
import com.dd.doordash.explore.ExploreCarouselStoreTracker;
import com.dd.doordash.explore.food.StoreContentAdapter;
import com.dd.doordash.views.EndOffsetItemDecoration;
import com.dd.doordash.views.StartOffsetItemDecoration;
import com.pridatro.food.pax.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.ArrayList;
import java.util.List;

public class StoreCarouselContainerItem extends AbstractFlexibleItem<StoreCarouselContainerItem.StoreCarouselHolder> {

  private static final String CAROUSEL_TRACKING = "carousel";
  private final String id;
  /**
   * Stored as given, not copied; getItems reads it on every bind, so later changes to this list
   * show on the next bind.
   */
  private final List<? extends ExploreStoreListItem> storeListItems;
  private final ExploreStoreItem.ExploreStoreItemClickListener listener;

  public StoreCarouselContainerItem(
    String id,
    List<? extends ExploreStoreListItem> storeListItems,
    ExploreStoreItem.ExploreStoreItemClickListener listener) {
    this.id = id;
    this.storeListItems = storeListItems;
    this.listener = listener;
  }

  @Override
  public int getLayoutRes() {
    return R.layout.adapter_carousel;
  }

  @Override
  public StoreCarouselHolder createViewHolder(
    FlexibleAdapter adapter,
    LayoutInflater inflater,
    ViewGroup parent) {
    StoreCarouselHolder storeCarouselHolder = new StoreCarouselHolder(inflater.inflate(this.getLayoutRes(), parent, false), adapter);

    // Horizontal and not reversed, so card 0 sits at the start edge.
    LinearLayoutManager layout = new LinearLayoutManager(storeCarouselHolder.recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false);
    storeCarouselHolder.recyclerView.setLayoutManager(layout);
    storeCarouselHolder.recyclerView.setAdapter(storeCarouselHolder.adapter);
    // Both decorations take the same drawable, so the start and end offsets match.
    storeCarouselHolder.recyclerView.addItemDecoration(new StartOffsetItemDecoration(ContextCompat.getDrawable(storeCarouselHolder.recyclerView.getContext(), R.drawable.carousel_start_end_offset)));
    storeCarouselHolder.recyclerView.addItemDecoration(new EndOffsetItemDecoration(ContextCompat.getDrawable(storeCarouselHolder.recyclerView.getContext(), R.drawable.carousel_start_end_offset)));
    // Clear any existing fling listener so the snap helper can attach
    storeCarouselHolder.recyclerView.setOnFlingListener(null);

    // attachToRecyclerView throws IllegalStateException if a fling listener is already set, which
    // is why the previous step clears it first.
    PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
    pagerSnapHelper.attachToRecyclerView(storeCarouselHolder.recyclerView);

    return storeCarouselHolder;
  }

  @Override
  public void bindViewHolder(FlexibleAdapter adapter, StoreCarouselHolder holder, int position, List payloads) {
    // Payloads are ignored, so every bind, even a partial one, builds all cards and their trackers
    // anew and replaces the whole inner data set.
    holder.adapter.updateDataSet(getItems());
  }

  @Override
  public boolean equals(Object o) {
    // Uses instanceof, so a subclass instance with the same id also counts as equal; id must be
    // non-null here and in hashCode, or calling into it throws NullPointerException.
    if (o != null && o instanceof StoreCarouselContainerItem) {
      StoreCarouselContainerItem other = (StoreCarouselContainerItem) o;
      return other.id.equals(id);
    }

    return false;
  }

  @Override
  public int hashCode() {
    return id.hashCode();
  }

  /**
   * Builds one card per store in list order, each given its index and the total. For example,
   * three stores give cards (0,3), (1,3), (2,3). Each card gets two view trackers and a click
   * tracker, all keyed by this carousel's id and the card's index, plus the shared click listener.
   * An empty list gives an empty carousel.
   */
  private List<AbstractFlexibleItem> getItems() {
    final List<AbstractFlexibleItem> items = new ArrayList<>();
    for (int i = 0; i < storeListItems.size(); i++) {
      ExploreCarouselStoreItem item = new ExploreCarouselStoreItem(storeListItems.get(i), storeListItems.size(), i);
      item.addViewTracker(new ExploreCarouselStoreTracker(id, String.valueOf(storeListItems.get(i).getId()), CAROUSEL_TRACKING, i,
        storeListItems.get(i).getHeaderImageUrl()));
      item.addViewTracker(new ExploreCarouselStoreEndTracker(id, CAROUSEL_TRACKING, i, storeListItems.size()));
      item.setClickTracker(new ExploreCarouselStoreClickTracker(id, String.valueOf(storeListItems.get(i).getId()), i, storeListItems.get(i).getHeaderImageUrl()));
      item.setListener(listener);
      items.add(item);
    }
    return items;
  }

  class StoreCarouselHolder extends FlexibleViewHolder {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created together with the holder, so the inner adapter lasts across rebinds and only its
     * data set changes.
     */
    StoreContentAdapter adapter = new StoreContentAdapter();

    StoreCarouselHolder(View view, FlexibleAdapter adapter) {
      super(view, adapter);
      ButterKnife.bind(this, view);
    }
  }
}
