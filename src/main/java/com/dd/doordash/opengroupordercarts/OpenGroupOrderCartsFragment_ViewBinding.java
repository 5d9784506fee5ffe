/*
 * Binds the fragment's progress bar and recycler view to their views in a given layout, and clears
 * those fields again on unbind. findRequiredViewAsType looks each view up by id, and the field
 * name text is what it reports if a view is missing or has the wrong type.
 */
package com.dd.doordash.opengroupordercarts;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class OpenGroupOrderCartsFragment_ViewBinding implements Unbinder
{
    private OpenGroupOrderCartsFragment target;

    public OpenGroupOrderCartsFragment_ViewBinding(OpenGroupOrderCartsFragment target, View source)
    {
        this.target = target;

        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind()
    {
        OpenGroupOrderCartsFragment target = this.target;
        // A second unbind call throws, because target was cleared by the first.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.progressBar = null;
        target.recyclerView = null;
    }
}
