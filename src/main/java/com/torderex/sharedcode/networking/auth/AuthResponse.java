/*
 * Token endpoint response body; Gson fills these fields by matching JSON names.
 */
package com.torderex.sharedcode.networking.auth;

public class AuthResponse {
    public String access_token;
    public String token_type;
    public int expires_in;
    public String refresh_token;
}
