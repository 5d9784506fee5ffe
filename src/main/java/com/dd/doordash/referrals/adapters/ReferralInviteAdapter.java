/*
 * Renders the referral screen as a RecyclerView of mixed rows: a header with share buttons, an
 * optional stats line, and one row per referral, or a placeholder when there are none.
 * setReferralData asks ReferralRowCalculator for the row list and redraws. getItemViewType maps
 * each row's class to a type code, onCreateViewHolder inflates one layout per code, and
 * onBindViewHolder casts the row and the holder to the matching pair. Share actions, the info
 * dialog and the header title go through a ReferralListener that the holders read from the adapter
 * when clicked or bound.
 */
package com.dd.doordash.referrals.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.base.models.Referral;
import com.dd.doordash.base.models.ReferralDetails;
import com.pridatro.food.pax.R;

import java.util.List;

public class ReferralInviteAdapter extends RecyclerView.Adapter {

    /**
     * View type codes. They must stay distinct, since create and bind both branch on them.
     */
    private final static int HEADER = 0;
    private final static int STATS = 1;
    private final static int INVITE = 2;
    private final static int NO_INVITE = 3;

    private Context context;

    /**
     * Null until setReferralData runs, so getItemCount reports zero rows before then.
     */
    List<ReferralRow> referralRows;
    private ReferralRowCalculator referralRowCalculator;
    private ReferralListener referralListener;

    public ReferralInviteAdapter(Context context, ReferralRowCalculator referralRowCalculator) {
        this.referralRowCalculator = referralRowCalculator;
        this.context = context;
    }

    /**
     * The referrals list must be non-null because the calculator calls isEmpty on it. Every call
     * rebuilds all rows and redraws them.
     */
    public void setReferralData(ReferralDetails referralDetails, List<Referral> referrals) {
        referralRows = referralRowCalculator.calculateReferralRows(referralDetails, referrals);
        notifyDataSetChanged();
    }

    public void setReferralListener(ReferralListener referralListener) {
        this.referralListener = referralListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The placeholder type has no data, so no branch binds it.
        int viewType = getItemViewType(position);
        if (viewType == INVITE) {
            ((ReferralInviteViewHolder) holder).updateView(
                    ((ReferralInviteRow) referralRows.get(position)).referral);
        } else if (viewType == HEADER) {
            ((ReferralHeaderViewHolder) holder).updateView(
                    ((ReferralHeaderRow) referralRows.get(position)).referralDetails);
        } else if (viewType == STATS) {
            ((ReferralStatsViewHolder) holder).updateStats(
                    (ReferralInviteStats) referralRows.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == INVITE) {
            View view = LayoutInflater.from(parent.getContext())
                                      .inflate(R.layout.referral_invite_row, parent, false);
            return new ReferralInviteViewHolder(view);
        } else if (viewType == HEADER) {
            View view = LayoutInflater.from(parent.getContext())
                                      .inflate(R.layout.referral_header_row, parent, false);
            return new ReferralHeaderViewHolder(view);
        } else if (viewType == STATS) {
            View view = LayoutInflater.from(parent.getContext())
                                      .inflate(R.layout.referral_stats_row, parent, false);
            return new ReferralStatsViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                                      .inflate(R.layout.referral_no_invite_row, parent, false);
            return new ReferralNoInviteViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        ReferralRow referralRow = referralRows.get(position);
        // Each row class decides its view type, so a new row class needs a branch here and
        // matching branches in create and bind.
        if (referralRow instanceof ReferralHeaderRow) {
            return HEADER;
        }
        if (referralRow instanceof ReferralInviteStats) {
            return STATS;
        }
        if (referralRow instanceof ReferralInviteRow) {
            return INVITE;
        }
        if (referralRow instanceof EmptyInvitesRow) {
            return NO_INVITE;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return (referralRows == null) ? 0 : referralRows.size();
    }

    public class ReferralHeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.email_container)
        View emailIcon;
        @BindView(R.id.facebook_container)
        View facebookIcon;
        @BindView(R.id.twitter_container)
        View twitterIcon;
        @BindView(R.id.messenger_container)
        View messengerIcon;

        public ReferralHeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            setupSocialSharingListeners();
        }

        public void updateView(ReferralDetails referralDetails) {
            // A listener must be set before the header is bound, because the title text comes from
            // it.
            title.setText(referralListener.getReferralTitleText());
        }

        private void setupSocialSharingListeners() {
            // The listener is read when the button is clicked, not when the holder is created, so
            // one set later still receives clicks. With no listener a click does nothing.
            twitterIcon.setOnClickListener(view -> {
                if (referralListener != null) {
                    referralListener.shareToTwitter();
                }
            });
            emailIcon.setOnClickListener(view -> {
                if (referralListener != null) {
                    referralListener.shareToContacts();
                }
            });
            facebookIcon.setOnClickListener(view -> {
                if (referralListener != null) {
                    referralListener.shareToFacebook();
                }
            });
            messengerIcon.setOnClickListener(view -> {
                if (referralListener != null) {
                    referralListener.shareToMessenger();
                }
            });
        }
    }

    public static class ReferralNoInviteViewHolder extends RecyclerView.ViewHolder {
        public ReferralNoInviteViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class ReferralInviteViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name_icon)
        TextView icon;
        @BindView(R.id.invite_title)
        TextView inviteTitle;
        @BindView(R.id.invite_status)
        TextView inviteStatus;

        public ReferralInviteViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void updateView(Referral referral) {
            // The initials take the first letter of the first and last names, uppercased. For
            // example, "sam" and "lee" give "SL", and both names missing gives an empty string.
            icon.setText(getInitials(referral));

            String name;
            // Falls back to the email address when the first name is null or empty.
            if (referral.firstName != null && !referral.firstName.isEmpty()) {
                name = referral.firstName;
            } else {
                name = referral.email;
            }

            // A referral who has not ordered shows as sent and pending. One who has ordered shows
            // as claimed, with the amount earned.
            if (!referral.hasOrdered) {
                inviteTitle.setText(
                        String.format(
                                context.getString(R.string.referral_invite_sent),
                                name));
                inviteStatus.setText(context.getString(R.string.referral_pending));
            } else {
                inviteTitle.setText(
                        String.format(
                                context.getString(R.string.referral_invite_claimed), name));
                // The amount is divided by 100 before it is formatted into the earned text.
                inviteStatus.setText(
                        String.format(
                                context.getString(R.string.referral_earned),
                                referral.amount / 100));
            }
        }

        private String getInitials(Referral referral) {
            String initials = "";
            if (referral.firstName != null && !referral.firstName.isEmpty()) {
                initials += referral.firstName.substring(0, 1)
                                              .toUpperCase();
            }
            if (referral.lastName != null && !referral.lastName.isEmpty()) {
                initials += referral.lastName.substring(0, 1)
                                             .toUpperCase();
            }
            return initials;
        }
    }

    public class ReferralStatsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.stats)
        TextView statsView;
        @BindView(R.id.info_icon)
        View infoIcon;

        public ReferralStatsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            infoIcon.setOnClickListener(view1 -> {
                if (referralListener != null) {
                    referralListener.displayReferralInfoDialog();
                }
            });
        }

        public void updateStats(ReferralInviteStats referralInviteStats) {
            // Integer division of earnings: 1550 becomes "15", and the remainder is dropped.
            String earnings = Integer.toString(referralInviteStats.earnings / 100);
            String deliveries = Integer.toString(referralInviteStats.deliveryCount);
            // The color offsets assume the formatted referral_stats text puts the earnings at
            // index 14 and the delivery count 5 characters after the position just past the
            // earnings. With earnings "15" and deliveries "3", deliveryStart is 14+2+1=17 and
            // endOfString is 17+5+1=23. Changing the string's wording moves the red spans.
            int earningsStart = 14, deliveryStart, endOfString;
            deliveryStart = earningsStart + earnings.length() + 1;
            endOfString = deliveryStart + 5 + deliveries.length();
            Spannable statsText = new SpannableString(
                    String.format(
                            context.getString(R.string.referral_stats), earnings, deliveries));
            // The first red span covers indices 14 to deliveryStart, and the second covers
            // deliveryStart+5 to endOfString. Inclusive flags let the spans extend over text
            // inserted at their edges.
            statsText.setSpan(new ForegroundColorSpan(
                            context.getResources()
                                   .getColor(
                                           R.color.red)), earningsStart, deliveryStart,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            statsText.setSpan(new ForegroundColorSpan(
                            context.getResources()
                                   .getColor(
                                           R.color.red)), deliveryStart + 5, endOfString,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            statsView.setText(statsText);
        }
    }

    /**
     * Callbacks the screen implements for the share buttons and the info icon. It also supplies
     * the header title text.
     */
    public interface ReferralListener {
        void shareToTwitter();

        void shareToFacebook();

        void shareToMessenger();

        void shareToContacts();

        void displayReferralInfoDialog();

        String getReferralTitleText();
    }
}
