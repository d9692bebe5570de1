/*
 * Reads JSON text from a file path, an asset or any stream into a String, and reformats a JSON
 * object with indentation. Both file readers funnel into streamToString, which closes the stream.
 * Read failures yield an empty string rather than an exception.
 */
package com.dorbevo.common.utils.json;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dorbevo.common.utils.log.DorbevoLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class JsonUtil {

  public static String convertJsonFile(final String jsonFilePath) {
    String data = "";
    try {
      File file = new File(jsonFilePath);
      // A missing path or a directory returns an empty string before any stream is opened.
      if (!file.exists() || !file.isFile()) return "";
      InputStream is = new FileInputStream(file);
      data = streamToString(is);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return data;
  }

  public static String convertJsonFileFromAssert(final Context context, final String jsonFileName) {
    String data = "";
    try {
      // Opens the named file from the app's assets; a missing asset throws, and the method returns
      // an empty string.
      InputStream is = context.getResources().getAssets().open(jsonFileName);
      data = streamToString(is);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return data;
  }

  /**
   * Allocates available() bytes and does a single read, decoded with the platform default charset.
   * The stream is closed in any case.
   */
  public static String streamToString(InputStream inputStream) {
    String s = "";
    try {
      if (null == inputStream) return "";
      byte[] buffer = new byte[inputStream.available()];
      inputStream.read(buffer);
      s = new String(buffer);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      try {
        if (null != inputStream) inputStream.close();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return s;
  }

  public static String toPrettyFormat(String json) {
    if (TextUtils.isEmpty(json)) {
      return json;
    }
    try {
      JsonParser jsonParser = new JsonParser();
      // Only a top-level object is reformatted; an array or primitive fails getAsJsonObject and
      // the input is returned unchanged, as it is for malformed text.
      JsonObject jsonObject = jsonParser.parse(json).getAsJsonObject();
      Gson gson = new GsonBuilder().setPrettyPrinting().create();
      json = gson.toJson(jsonObject);
    } catch (Exception e) {
      DorbevoLog.printStackTrace(e);
    }
    return json;
  }

}
