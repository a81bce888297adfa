/*
 * Carries a message, an exception and an integer code. getUrl just returns message, and the
 * two-argument constructors leave code at 0.
 */
package com.torderex.sharedcode.networking.utils;

import java.io.IOException;

public class ViceResponse {
  public String message;
  public int code;
  public Exception e;

  public ViceResponse(String message, Exception e) {
    this.message = message;
    this.e = e;
  }

  public ViceResponse(String message, Exception e, int code) {
    this.message = message;
    this.e = e;
    this.code = code;
  }

  public ViceResponse(String message, IOException e) {
    this.message = message;
    this.e = e;
  }

  public String getUrl() {
    return message;
  }
}
