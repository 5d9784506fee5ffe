/*
 * Describes an onboarding quiz that Gson fills from JSON through the SerializedName keys, with its
 * choices kept as raw JsonElements so one model can carry any response type. getChoices turns
 * those elements into CuisineChoice objects only when response_type is "cuisine_categories", and
 * otherwise hands back the raw elements. For Parcelable, writeToParcel writes the fields in a
 * fixed order and stores the choices as a count followed by one JSON string per element. The
 * Parcel constructor reads them back in the same order and re-parses each string, so the two
 * methods must change together.
 */
package com.dd.doordash.base.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.dd.doordash.onboarding.cuisine.CuisineOnboardingAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OnboardingQuiz implements Parcelable {

    /**
     * The response_type value that selects the cuisine conversion in getChoices and makes
     * isResponseTypeCuisine return true.
     */
    public static final String CUISINE_RESPONSE = "cuisine_categories";

    @SerializedName("title")
    String title;

    @SerializedName("subtitle")
    String subtitle;

    @SerializedName("num_choices_required")
    int numChoicesRequired;

    @SerializedName("response_type")
    String responseType;

    /**
     * Left as untyped JSON so the quiz parses the same way whatever the choice shape; conversion
     * waits until getChoices.
     */
    @SerializedName("choices")
    List<JsonElement> choices;

    /**
     * For the cuisine type it builds a new list on every call. For example, two choice objects
     * become two CuisineChoice instances with id, name, friendly_name and cover_image_url copied
     * from the matching keys. Any other response_type returns the stored list itself.
     */
    public List<?> getChoices() {
        Gson gson = new Gson();
        switch (responseType) {
            case CUISINE_RESPONSE:
                List<CuisineChoice> cuisineChoices = new ArrayList<>();
                for (final JsonElement choice : choices) {
                    cuisineChoices.add(gson.fromJson(choice, CuisineChoice.class));
                }
                return cuisineChoices;
            default:
                return choices;
        }
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getNumChoicesRequired() {
        return numChoicesRequired;
    }

    public String getResponseType() {
        return responseType;
    }

    public boolean isResponseTypeCuisine() {
        // With the constant on the left, a null responseType gives false rather than an exception.
        return CUISINE_RESPONSE.equals(responseType);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeString(subtitle);
        parcel.writeInt(numChoicesRequired);
        parcel.writeString(responseType);
        // The count goes first so the reading constructor knows how many strings follow.
        parcel.writeInt(choices.size());
        for (int j = 0; j < choices.size(); j++) {
            // JsonElement.toString yields JSON text, which the Parcel constructor turns back into
            // an element with Gson.
            parcel.writeString(choices.get(j).toString());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public OnboardingQuiz() {
    }

    /**
     * Android uses this to rebuild quizzes from a Parcel; each one is delegated to the protected
     * constructor.
     */
    public static final Creator<OnboardingQuiz> CREATOR = new Creator<OnboardingQuiz>() {
        @Override
        public OnboardingQuiz createFromParcel(Parcel parcel) {
            return new OnboardingQuiz(parcel);
        }

        @Override
        public OnboardingQuiz[] newArray(int i) {
            return new OnboardingQuiz[i];
        }
    };

    /**
     * Reads title, subtitle, required count, response type, choice count and then each choice
     * string, which is exactly the order writeToParcel writes.
     */
    protected OnboardingQuiz(Parcel parcel) {
        title = parcel.readString();
        subtitle = parcel.readString();
        numChoicesRequired = parcel.readInt();
        responseType = parcel.readString();
        choices = new ArrayList<>();
        int j = parcel.readInt();
        Gson gson = new Gson();
        for (int i = 0; i < j; i++) {
            choices.add(gson.fromJson(parcel.readString(), JsonElement.class));
        }
    }

    /*
      Concrete Choice Types
     */

    public static class CuisineChoice implements CuisineOnboardingAdapter.AdapterItem {

        /**
         * Gson fills these fields from each choice element when getChoices converts them.
         */
        @SerializedName("id")
        int id;

        @SerializedName("name")
        String name;

        @SerializedName("friendly_name")
        String friendlyName;

        @SerializedName("cover_image_url")
        String coverImageUrl;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCoverImageUrl() {
            return coverImageUrl;
        }

        /**
         * Supplies friendly_name as the label that the cuisine onboarding adapter shows.
         */
        @Override
        public String getFriendlyNameForCuisineOnboardingAdapter() {
            return friendlyName;
        }

        /**
         * Gives the adapter the cover image URL through the ordinary getter.
         */
        @Override
        public String getImageUrlForCuisineOnboardingAdapter() {
            return getCoverImageUrl();
        }
    }

}
