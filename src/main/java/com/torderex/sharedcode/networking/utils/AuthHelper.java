package com.torderex.sharedcode.networking.utils;

import timber.log.Timber;

public class AuthHelper {

  /*
   * Returns true when the response is a network failure
   * with HTTP status 401.
   */
  public static boolean isUnauthorized(ViceResponse response) {
    boolean unauthorized = false;
    // getUrl() returns the message, so this matches only responses built with the message
    // "network-fail" and code 401. A null message throws here.
    if (response.getUrl().equals("network-fail") && response.code == 401) {
      Timber.d("isUnauthorized - UnAuthorized");
      unauthorized = true;
    }
    return unauthorized;
  }
}
