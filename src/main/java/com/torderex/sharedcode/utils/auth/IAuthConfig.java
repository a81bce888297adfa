package com.torderex.sharedcode.utils.auth;

import java.util.ArrayList;

/**
 * The requestor credentials and endpoints a TV-provider sign-in service is set up with.
 */
public interface IAuthConfig {
    String getRequestorId();

    String getSignedRequestorId();

    String getEndpoint();

    ArrayList<String> getEndpoints();
}
