/*
 * Gson-mapped account model covering identity, contact details, notification preferences, credits
 * and referral amounts, the default card, address and payment method, and terms and password
 * flags. Most fields are public and read directly. The getters add null-safe names, order-count
 * checks and access to the package-private monetary and payment-method fields.
 */
package com.dd.doordash.base.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class User extends DDBaseModel {

    public int id;
    public int account_credits;
    public String email;
    public boolean receive_push_notifications;
    public boolean receive_text_notifications;
    @SerializedName("referrer_amount")
    public int referrerAmount;
    /**
     * The key is spelled referree_amount while the field is refereeAmount. The annotation string,
     * not the field name, is what must match the payload, as with referree_amount_monetary_fields
     * below.
     */
    @SerializedName("referree_amount")
    public int refereeAmount;
    @SerializedName("is_guest")
    public boolean is_guest;
    @SerializedName("num_orders_submitted")
    public int order_count;
    @SerializedName("default_payment_card")
    public CreditCard default_card;
    @SerializedName("referrer_amount_monetary_fields")
    MonetaryFields referrerAmountMonetaryFields;
    @SerializedName("referree_amount_monetary_fields")
    MonetaryFields refereeAmountMonetaryFields;
    @SerializedName("default_payment_method")
    String defaultPaymentMethod;
    @SerializedName("account_credits_monetary_fields")
    MonetaryFields accountCreditsMonetaryFields;
    public LocationAddress default_address;
    public String phone_number;
    public District district;
    @SerializedName("first_name")
    public String firstName;
    @SerializedName("last_name")
    public String lastName;
    @SerializedName("has_accepted_latest_terms_of_service")
    public boolean hasAcceptedLatestTermsOfService;
    @SerializedName("social_account_providers")
    public List<String> socialAccounts;
    @SerializedName("default_country_shortname")
    public String defaultCountry;
    @SerializedName("has_usable_password")
    public boolean hasUsablePassword;

    public String getDefaultPaymentMethod() {
        return defaultPaymentMethod;
    }

    public void setDefaultPaymentMethod(String defaultPaymentMethod) {
        this.defaultPaymentMethod = defaultPaymentMethod;
    }

    public MonetaryFields getAccountCreditsMonetaryFields() {
        return accountCreditsMonetaryFields;
    }

    public MonetaryFields getReferrerAmountMonetaryFields() {
        return referrerAmountMonetaryFields;
    }

    public String getFirstName() {
        return firstName != null ? firstName : "";
    }

    public String getLastName() {
        return lastName != null ? lastName : "";
    }

    /**
     * Joins the two parts with one space whether or not they are present. A first name with no
     * last name yields the first name plus a trailing space, and when both are missing the result
     * is a single space.
     */
    public String getName() {
        return getFirstName() + " " + getLastName();
    }

    public int getOrderCount() {
        return order_count;
    }

    /**
     * True only when num_orders_submitted parsed as 0, which is also the int value when the key is
     * absent.
     */
    public boolean hasNeverPlacedOrder() {
        return order_count == 0;
    }
}
