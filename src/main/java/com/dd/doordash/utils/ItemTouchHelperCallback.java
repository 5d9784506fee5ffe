/*
 * Adds left and right swipe handling to a RecyclerView, with a listener deciding what each swipe
 * means and a dark gray strip with an x icon drawn behind the row as it moves. A swipe on a row
 * whose swipedResourceId view is showing and which is pending dismissal goes to
 * processPendingDismissal. A row the listener refuses snaps back with a toast; any other row is
 * marked pending through addPendingDismissal. The adapter is read from the RecyclerView once in
 * the constructor, so the RecyclerView needs its adapter set first.
 */
package com.dd.doordash.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.Toast;

import com.pridatro.food.pax.R;

public class ItemTouchHelperCallback extends ItemTouchHelper.SimpleCallback {

    private Context context;
    private ItemTouchListener itemTouchListener;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private int swipedResourceId;
    private int normalResourceId;

    /**
     * Implemented by the owner of the rows. Positions are adapter positions from
     * getAdapterPosition, and this class keeps no pending-dismissal state of its own.
     */
    public interface ItemTouchListener {
        boolean canNotSwipe(int position);

        String getSwipeFailureMessage();

        boolean isPendingDismissal(int position);

        void addPendingDismissal(int position);

        void processPendingDismissal(int position);
    }

    public ItemTouchHelperCallback(Context context,
                                   ItemTouchListener itemTouchListener,
                                   RecyclerView recyclerView,
                                   int swipedResourceId,
                                   int normalResourceId) {
        // Drag directions of 0 turn off dragging, and onMove returning false backs that; only
        // horizontal swipes reach onSwiped.
        super(0, ItemTouchHelper.RIGHT | ItemTouchHelper.LEFT);
        this.context = context;
        this.itemTouchListener = itemTouchListener;
        this.recyclerView = recyclerView;
        // If the RecyclerView has no adapter yet, this stays null and onSwiped returns before
        // doing anything.
        this.adapter = recyclerView.getAdapter();
        this.swipedResourceId = swipedResourceId;
        this.normalResourceId = normalResourceId;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                          RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
        // Both views are looked up inside the swiped row; if the swipedResourceId view is not in
        // it, onSwiped makes no listener call.
        View swipedActionForeground = ((View) viewHolder.itemView.findViewById(swipedResourceId));

        View normalForeground = ((View) viewHolder.itemView.findViewById(normalResourceId));
        final int index = viewHolder.getAdapterPosition();

        if (itemTouchListener == null || context == null || recyclerView == null || adapter == null) {
            return;
        }

        if (swipedActionForeground != null) {
            if (swipedActionForeground.isShown() && itemTouchListener.isPendingDismissal(index)) {
                //User is clicking on top of the undo button
                itemTouchListener.processPendingDismissal(index);
                return;
            } else if (itemTouchListener.canNotSwipe(index)) {
                if (context == null) {
                    return;
                }

                Toast toast = Toast.makeText(context, itemTouchListener.getSwipeFailureMessage(), Toast.LENGTH_LONG);
                toast.show();
                adapter.notifyItemChanged(index);
                return;
            } else {
                //User is swiping on item
                itemTouchListener.addPendingDismissal(index);
            }
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView,
                            RecyclerView.ViewHolder viewHolder, float dX, float dY,
                            int actionState, boolean isCurrentlyActive) {
        // Only swipes are drawn here; drags and idle states go to the default drawing.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            View itemView = viewHolder.itemView;

            Paint p = new Paint();
            // Positive dX is a right swipe, so the strip runs from the row's left edge to left
            // plus dX. The icon sits 16dp in from the left, centred vertically: a 100 pixel row
            // with a 40 pixel icon gives 30 pixels of top padding.
            if (dX > 0) {
                Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.x_icon);
                p.setColor(context.getResources().getColor(R.color.dark_gray));
                RectF background = new RectF((float) itemView.getLeft(), (float) itemView.getTop(), ((float) itemView.getLeft()) + dX, (float) itemView.getBottom());
                c.drawRect(background, p);
                float iconUndoTopPadding = ((float) itemView.getBottom() - itemView.getTop() - icon.getHeight()) / 2;

                c.drawBitmap(icon, itemView.getLeft() + DimensionManager.dpToPixel(16), itemView.getTop() + iconUndoTopPadding, p);
            } else {
                Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.x_icon);
                p.setColor(context.getResources().getColor(R.color.dark_gray));
                // For a left swipe dX is negative, so right plus dX is the strip's left edge. The
                // icon is placed 16dp plus its own width in from the right.
                RectF background = new RectF(((float) itemView.getRight()) + dX, (float) itemView.getTop(), (float) itemView.getRight(), (float) itemView.getBottom());
                c.drawRect(background, p);
                float iconUndoTopPadding = ((float) itemView.getBottom() - itemView.getTop() - icon.getHeight()) / 2;
                c.drawBitmap(icon, itemView.getRight() - DimensionManager.dpToPixel(16) - icon.getWidth(), itemView.getTop() + iconUndoTopPadding, p);
            }
            // Alpha fades with distance: a dX of 250 on a 1000 pixel wide row gives 0.75, and a
            // full-width swipe gives 0.
            final float alpha = 1.0f - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            // The row is moved here directly, since this branch does not call the superclass.
            viewHolder.itemView.setTranslationX(dX);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

        }
    }
}
