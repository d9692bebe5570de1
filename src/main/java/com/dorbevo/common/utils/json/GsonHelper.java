/*
 * Thin wrappers that use a fresh Gson instance per call and turn parse or serialization failures
 * into null or an empty string instead of exceptions.
 */
package com.dorbevo.common.utils.json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class GsonHelper {

  public static <T>T convertJson(String json, Class<T> clazz) {
    Gson gson = new Gson();
    T t = null;
    try {
      t = gson.fromJson(json, clazz);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return t;
  }

  /**
   * Takes a TypeToken so generic targets such as a List of a bean keep their type arguments.
   */
  public static <T>T convertJsonForCollection(String json, TypeToken<T> typeToken) {
    Gson gson = new Gson();
    T t = null;
    try {
      t = gson.fromJson(json, typeToken.getType());
    } catch (Exception e) {
      e.printStackTrace();
    }
    return t;
  }

  public static String convertToJson(Object o) {
    Gson gson = new Gson();
    String t = "";
    try {
      t = gson.toJson(o);
    } catch (Exception e) {
    }
    return t;
  }

}
