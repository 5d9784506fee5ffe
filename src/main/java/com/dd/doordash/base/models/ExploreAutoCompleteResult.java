/*
 * One explore-search autocomplete suggestion: a store, category or item, or a plain-text default
 * entry. The getters replace a null text or type with "", join the tags with commas, and strip
 * <strong> markup from the highlight. Two results are the same when they share id and raw text.
 */
package com.dd.doordash.base.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

@ResourceModel
public class ExploreAutoCompleteResult {

    public static final String TYPE_STORE = "store";
    public static final String TYPE_CATEGORY = "category";
    public static final String TYPE_ITEM = "item";
    public static final String TYPE_DEFAULT = "default";

    @SerializedName("cover_img_url")
    String coverImageUrl;

    @SerializedName("highlight")
    String highlight;

    @SerializedName("id")
    int id;

    @SerializedName("store_status")
    StoreStatus mStoreStatus;

    @SerializedName("tags")
    List<String> tags;

    @SerializedName("text")
    String text;

    @SerializedName("type")
    String type;

    public ExploreAutoCompleteResult() {
    }

    /**
     * For a typed query with no server data. id stays 0 and mStoreStatus stays null.
     */
    public ExploreAutoCompleteResult(String text) {
        this.text = text;
        this.type = TYPE_DEFAULT;
    }

    public boolean isAsapAvailable() {
        // A missing store status counts as available, so non-store results return true.
        return mStoreStatus == null || mStoreStatus.isAsapAvailable();
    }

    public String getText() {
        return text != null ? text : "";
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public String getType() {
        return type != null ? type : "";
    }

    public int getId() {
        return id;
    }

    /**
     * For example, ["Pizza","Italian"] gives "Pizza, Italian". An empty or null list gives "".
     */
    public String getPrettyTagsString() {
        if (tags != null) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < tags.size(); i++) {
                sb.append(tags.get(i));
                if (i != tags.size() - 1) {
                    sb.append(", ");
                }
            }
            return sb.toString();
        }
        return "";
    }

    /**
     * @return the highlight with "<strong>" tags removed, or the plain text if there is no highlight.
     */
    public String getPrettyHighlight() {
        // Falls back to getText, so the result is never null.
        if (highlight == null) {
            return getText();
        }

        // Drops the opening and closing tags around the matched part.
        String highlightedText = highlight.replaceAll("</?strong>", "");
        // For example, "<strong>Piz</strong>za" becomes "Pizza".
        return highlightedText;
    }

    @Override
    public int hashCode() {
        // Uses the same text and id that equals compares.
        int result = 17;
        result = 31 * result + Objects.hashCode(text);
        result = 31 * result + id;
        return result;
    }

    @Override
    public boolean equals(Object object) {
        // Compares the raw text field, so a null text and "" are unequal, even though getText
        // returns "" for both.
        return object instanceof ExploreAutoCompleteResult && this.id == ((ExploreAutoCompleteResult) object).id && Objects.equals(this.text, ((ExploreAutoCompleteResult) object).text);
    }

    @ResourceModel
    class StoreStatus {
        @SerializedName("asap_available")
        boolean asapAvailable;

        public boolean isAsapAvailable() {
            return asapAvailable;
        }
    }
}
