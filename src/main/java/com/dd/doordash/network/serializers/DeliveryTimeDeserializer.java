/*
 * Gson deserializer that turns a JSON array of strings into a list of DeliveryTime values. Each
 * element is either the literal "ASAP", kept as a flag, or a date string parsed by
 * DateDeserializer. In both cases the raw string is stored alongside.
 */
package com.dd.doordash.network.serializers;

import com.dd.doordash.base.models.DeliveryTime;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;

public class DeliveryTimeDeserializer implements JsonDeserializer<ArrayList<DeliveryTime>> {
    @Override
    public ArrayList<DeliveryTime> deserialize(JsonElement json, Type typeOfT,
                                               JsonDeserializationContext context) throws
            JsonParseException {
        ArrayList<DeliveryTime> deliveryTimes = new ArrayList<>();

        // getAsJsonArray is called before any check, so Gson throws if the payload is not an
        // array. An empty array returns the new empty list at once.
        if (json.getAsJsonArray().size() == 0) {
            return deliveryTimes;
        }

        for (JsonElement deliveryTimeJson : json.getAsJsonArray()) {
            String deliveryTimeString = deliveryTimeJson.getAsString();

            DeliveryTime deliveryTime;
            // The match is exact and case-sensitive, so "asap" or " ASAP" goes to the date parser
            // instead.
            if (deliveryTimeString.equals("ASAP")) {
                deliveryTime = new DeliveryTime(true, deliveryTimeString);
            } else {
                Date deliveryDate = DateDeserializer
                        .deserializeStringToDate(deliveryTimeString);
                deliveryTime = new DeliveryTime(deliveryDate, deliveryTimeString);
            }

            deliveryTimes.add(deliveryTime);
        }

        return deliveryTimes;
    }
}
