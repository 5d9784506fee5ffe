package com.dd.doordash.referrals.adapters;

/**
 * One contact email address on the email referral screen. Two rows are equal when they hold the
 * same email address, so a checked contact stays in the invite set when its rows are rebuilt.
 */
public class ContactRow {

    public String displayName;

    public String email;

    public String thumbnailUri;

    /**
     * First letter of the name (or of the email when there is no name), upper-cased.
     */
    public String letterIcon;

    public boolean isSelected;

    public ContactRow(String displayName, String email, String thumbnailUri) {
        this.displayName = displayName != null && !displayName.isEmpty() ? displayName : email;
        this.email = email;
        this.thumbnailUri = thumbnailUri;
        this.letterIcon = this.displayName != null && !this.displayName.isEmpty()
                ? this.displayName.substring(0, 1).toUpperCase() : "";
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ContactRow && email != null && email.equalsIgnoreCase(((ContactRow) o).email);
    }

    @Override
    public int hashCode() {
        return email != null ? email.toLowerCase().hashCode() : 0;
    }
}
