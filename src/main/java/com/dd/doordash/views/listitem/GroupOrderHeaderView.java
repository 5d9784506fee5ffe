/*
 * Header for a group-order cart. It shows who the order is by, an optional dollar limit and an
 * invite action, and it forwards clicks to a listener. The two shorter constructors delegate to
 * the three-argument one, which inflates the layout into this view and binds the fields. init must
 * then be called to fill in the text and wire up both click handlers, since nothing is set before
 * that.
 */
package com.dd.doordash.views.listitem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridatro.food.pax.R;

import org.apache.commons.lang3.StringUtils;

public class GroupOrderHeaderView extends RelativeLayout {

    /**
     * Receives the header's two click events. Each method runs every time its view is clicked.
     */
    public interface GroupOrderHeaderListener {

        void onGroupHeaderLayoutClick();

        void onGroupOrderHeaderInviteClick();

    }

    @BindView(R.id.group_order_header_layout)
    RelativeLayout createGroupOrderHeaderLayout;
    @BindView(R.id.group_order_by_text_view)
    TextView groupOrderByTextView;
    @BindView(R.id.dollar_limit_text_view)
    TextView dollarLimitTextView;
    @BindView(R.id.invite_text_view)
    TextView inviteTextView;

    public GroupOrderHeaderView(Context context) {
        this(context, null);
    }

    public GroupOrderHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupOrderHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.group_order_cart_header_layout, this, true);
        ButterKnife.bind(this, this);
    }

    /**
     * Calling init again replaces the text and both click handlers. A null or empty dollarLimit
     * hides that line instead of showing blank text.
     */
    public void init(GroupOrderHeaderListener listener, String org, String dollarLimit) {
        groupOrderByTextView.setText(org);
        if (StringUtils.isNotEmpty(dollarLimit)) {
            dollarLimitTextView.setText(dollarLimit);
            dollarLimitTextView.setVisibility(VISIBLE);
        } else {
            dollarLimitTextView.setVisibility(GONE);
        }

        // The lambdas capture listener, so it is only dereferenced when a click actually happens.
        createGroupOrderHeaderLayout.setOnClickListener(view -> listener.onGroupHeaderLayoutClick());
        inviteTextView.setOnClickListener(view -> listener.onGroupOrderHeaderInviteClick());
    }
}
