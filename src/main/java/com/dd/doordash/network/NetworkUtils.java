/*
 * Builds a fixed client version string: the result is "android v1.0.32 b32".
 */
package com.dd.doordash.network;

public class NetworkUtils {

  public static String getClientVersionInfo() {
    return String.format("android v%s b%d",
        "1.0.32", Integer.valueOf(32));
  }
}
