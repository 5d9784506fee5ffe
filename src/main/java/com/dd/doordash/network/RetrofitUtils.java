/*
 * Turns a failed Retrofit call or a thrown error into one user-facing message. extractErrorMessage
 * chooses between a default, a timeout text and the server's error body. getResponseError flattens
 * that body with recursiveErrorFinder, which collects every primitive value, and joins the values
 * into sentences.
 */
package com.dd.doordash.network;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pridatro.food.pax.R;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class RetrofitUtils {

  /**
   * A null or successful response has no error body to read, so the default is returned. For
   * example, a body of {"email":["Invalid address"],"password":["Too short!"]} becomes "Invalid
   * address. Too short!"
   */
  public static String getResponseError(Response response, String defaultError) {

    if (response == null) {
      return defaultError;
    }

    if (response.isSuccessful()) {
      return defaultError;
    } else {
      String errorMessage = "";
      JsonParser parser = new JsonParser();

      try {
        JsonElement errorBody = parser.parse(response.errorBody().string());
        List<String> errors = new ArrayList<>();

        recursiveErrorFinder(errorBody, errors);

        for (int i = 0; i < errors.size(); i++) {
          String currentError = errors.get(i);
          if (currentError.length() > 0) {
            if (errorMessage.length() != 0) {
              errorMessage = errorMessage.concat(" ");
            }

            // A period is added only when the value does not already end in '.', '?' or '!'. Empty
            // values were skipped above, so charAt is never given index -1.
            if (".?!".indexOf(currentError.charAt(currentError.length() - 1)) == -1) {
              currentError = currentError.concat(".");
            }

            errorMessage = errorMessage.concat(currentError);
          }
        }

      } catch (Exception e) {
        // Any failure, such as unparseable JSON or a missing error body, is logged and falls
        // through. With nothing collected, the default is returned.
        e.printStackTrace();

        Crashlytics.logException(e);
      }

      if (errorMessage.length() == 0) {
        return defaultError;
      } else {
        return errorMessage;
      }
    }
  }

  /**
   * Walks arrays and objects depth-first and adds each primitive as a string, so numbers and
   * booleans appear as text. JSON nulls are skipped.
   */
  public static void recursiveErrorFinder(JsonElement json, List<String> errors) {
    if (json.isJsonArray()) {
      JsonArray jArray = json.getAsJsonArray();
      for (int index = 0; index < jArray.size(); index++) {
        recursiveErrorFinder(jArray.get(index), errors);
      }
    } else if (json.isJsonObject()) {
      JsonObject jObject = json.getAsJsonObject();
      Iterator<Map.Entry<String, JsonElement>> itr = jObject.entrySet().iterator();
      while (itr.hasNext()) {
        recursiveErrorFinder(itr.next().getValue(), errors);
      }
    } else if (json.isJsonPrimitive()) {
      errors.add(json.getAsString());
    }
  }

  /**
   * A null defaultError is replaced with the generic resource text. HttpException reads the
   * response body. IOException is reported as a timeout, overriding any default. Every other
   * throwable yields the default.
   */
  public static String extractErrorMessage(Context context, Throwable t, String defaultError) {
    String errorMessage = defaultError;
    if (errorMessage == null) {
      errorMessage = context.getString(R.string.generic_error_message);
    }
    if (t instanceof HttpException) {
      Response response = ((HttpException) t).response();
      errorMessage = RetrofitUtils.getResponseError(response, errorMessage);
    } else if (t instanceof IOException) {
      errorMessage = context.getString(R.string.generic_timeout_message);
    }
    return errorMessage;
  }

  public static String extractErrorMessage(Context context, Throwable t) {
    return extractErrorMessage(context, t, null);
  }
}
