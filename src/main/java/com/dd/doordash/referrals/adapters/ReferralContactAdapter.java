/*
 * Shows contact rows in a RecyclerView with a checkbox on each row, and keeps the ticked rows in
 * invitesToSend. ContactRowCalculator supplies the rows, either from a Cursor through updateData
 * or from a search string through queryRows. Each call replaces the whole list and redraws every
 * row. A view holder's checkbox listener copies the checked state into the bound row's isSelected,
 * adds the row to the set or removes it, and reports the set size to an optional callback.
 * getInvitedContacts returns that same set, not a copy.
 */
package com.dd.doordash.referrals.adapters;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatro.food.pax.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ReferralContactAdapter extends RecyclerView.Adapter {

    private InviteCountChangedCallback inviteCountChangedCallback;
    /**
     * Null until the first updateData or queryRows call, which is why getItemCount guards it.
     */
    List<ContactRow> contactRows;
    LayoutInflater layoutInflater;
    private ContactRowCalculator contactRowCalculator;
    /**
     * Shared by every view holder. Membership follows ContactRow's equals and hashCode, and
     * nothing here clears it, so ticks survive a new query or cursor.
     */
    Set<ContactRow> invitesToSend = new HashSet<>();

    public ReferralContactAdapter(Context context, ContactRowCalculator contactRowCalculator) {
        layoutInflater = LayoutInflater.from(context);
        this.contactRowCalculator = contactRowCalculator;
    }

    @Override
    public int getItemCount() {
        // Reports zero rows before any data has arrived, so the list starts out empty instead of
        // failing.
        return (contactRows != null) ? contactRows.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ContactRowViewHolder) holder).setContactRow(contactRows.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                                  .inflate(R.layout.referral_contact_row, parent, false);
        return new ContactRowViewHolder(view);
    }

    public void updateData(Cursor cursor) {
        // Only the row list is replaced. A contact ticked before the update stays in invitesToSend
        // even if its new row object is not shown.
        contactRows = contactRowCalculator.calculateContactRows(cursor);
        notifyDataSetChanged();
    }

    public void queryRows(String query) {
        contactRows = contactRowCalculator.calculateContactRowsForQuery(query);
        notifyDataSetChanged();
    }

    public Set<ContactRow> getInvitedContacts() {
        return invitesToSend;
    }

    public void setInviteCountChangedCallback(InviteCountChangedCallback inviteCountChangedCallback) {
        this.inviteCountChangedCallback = inviteCountChangedCallback;
    }

    public class ContactRowViewHolder extends RecyclerView.ViewHolder {

        private ContactRow contactRow;

        @BindView(R.id.letter)
        TextView letter;
        @BindView(R.id.picture)
        SimpleDraweeView picture;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.checkbox)
        CheckBox checkBox;

        public ContactRowViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // Registered once per holder. The listener acts on whichever row was bound most
            // recently, so it must not run before setContactRow has set contactRow.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // Writing the state back into the row lets a recycled holder show the right
                    // tick when the row is bound again.
                    contactRow.isSelected = isChecked;
                    if (contactRow.isSelected) {
                        invitesToSend.add(contactRow);
                    } else {
                        invitesToSend.remove(contactRow);
                    }
                    // The callback is optional and receives the total selected count after each
                    // toggle. For example, ticking a third contact reports 3.
                    if (inviteCountChangedCallback != null) {
                        inviteCountChangedCallback.onInviteChanged(invitesToSend.size());
                    }
                }
            });
        }

        public void setContactRow(ContactRow contactRow) {
            // This is assigned before setChecked because setChecked can fire the listener, which
            // must update this row and not the one the holder showed before.
            this.contactRow = contactRow;
            letter.setText(contactRow.letterIcon);
            name.setText(contactRow.displayName);
            checkBox.setChecked(contactRow.isSelected);

            // A null or empty thumbnail gets a gray circle placeholder instead of an empty image.
            if (contactRow.thumbnailUri != null && !contactRow.thumbnailUri.isEmpty()) {
                picture.setImageURI(Uri.parse(contactRow.thumbnailUri));
            } else {
                // Builds a "res" URI whose path is the drawable's resource id, which the Fresco
                // image view loads as a local resource.
                final Uri defaultPicUri =
                        new Uri.Builder().scheme("res")
                                         .path(String.valueOf(R.drawable.circle_gray))
                                         .build();
                picture.setImageURI(defaultPicUri);
            }
        }
    }

    /**
     * Gets the number of selected contacts each time a checkbox changes.
     */
    public interface InviteCountChangedCallback {
        void onInviteChanged(int inviteCount);
    }
}
