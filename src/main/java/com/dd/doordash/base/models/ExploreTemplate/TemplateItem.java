/*
 * Gson hands TemplateItem to the nested Deserializer through @JsonAdapter. It reads the template
 * name, then picks a data class with dataTypeFor, and only then deserializes data, so getData's
 * runtime class follows the template. VALID_TEMPLATE_NAMES holds the same four names dataTypeFor
 * maps.
 */
package com.dd.doordash.base.models.ExploreTemplate;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.JsonAdapter;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

/**
 * One section of the explore page layout. The template name decides the type of data: stores for
 * "store_list_category" and "store_carousel", items for "item_carousel", cuisines for
 * "cuisine_category_carousel". Data of any other template is left null.
 */
@JsonAdapter(TemplateItem.Deserializer.class)
public class TemplateItem {

    public static final List<String> VALID_TEMPLATE_NAMES = Arrays.asList(
            "store_list_category", "item_carousel", "cuisine_category_carousel", "store_carousel");

    String template;
    Object data;

    public String getTemplate() {
        return template;
    }

    public Object getData() {
        return data;
    }

    static class Deserializer implements JsonDeserializer<TemplateItem> {
        @Override
        public TemplateItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            // An element that is not a JSON object, such as an array, makes getAsJsonObject throw
            // IllegalStateException.
            JsonObject object = json.getAsJsonObject();
            TemplateItem item = new TemplateItem();
            // A missing or JSON-null template becomes null instead of throwing.
            item.template = object.has("template") && !object.get("template").isJsonNull()
                    ? object.get("template").getAsString() : null;
            JsonElement data = object.get("data");
            Type dataType = dataTypeFor(item.template);
            // Data stays null when absent, JSON null or under an unknown template, e.g.
            // {"template":"banner","data":{}} gives template "banner" and null data.
            if (data != null && !data.isJsonNull() && dataType != null) {
                // The context applies the same Gson configuration to the chosen class.
                item.data = context.deserialize(data, dataType);
            }
            return item;
        }

        private static Type dataTypeFor(String template) {
            // A switch on a null String throws NullPointerException, so null is handled first.
            if (template == null) {
                return null;
            }
            switch (template) {
                case "store_list_category":
                case "store_carousel":
                    return StoresTemplateData.class;
                case "item_carousel":
                    return ItemsTemplateData.class;
                case "cuisine_category_carousel":
                    return CuisinesTemplateData.class;
                // Matching is case-sensitive, so "Store_Carousel" lands here too.
                default:
                    return null;
            }
        }
    }
}
