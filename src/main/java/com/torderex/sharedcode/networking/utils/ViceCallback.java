/*
 * Reports a result as data plus its ViceResponse, or a failure with only the response.
 */
package com.torderex.sharedcode.networking.utils;

public interface ViceCallback<T> {
  void success(T data, ViceResponse response);
  void failure(ViceResponse response);
}
