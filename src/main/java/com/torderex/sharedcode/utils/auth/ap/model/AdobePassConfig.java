package com.torderex.sharedcode.utils.auth.ap.model;

import com.torderex.sharedcode.utils.auth.IAuthConfig;

import java.util.ArrayList;

/**
 *	@class AdobePassConfig
 *
 *  Configuration class holding the credentials and endpoints used by Adobe Pass
 *  for video authentication.
 */
public class AdobePassConfig implements IAuthConfig {
	/** String value denoting the ${requestorId} to be included in requests to MVPD endpoints. */
	private String requestorId;
	/** Signed form of the ${requestorId}, by which the MVPD servers can identify the requester */
	private String signedRequestorId;
	/** String holding the base configuration URL used by Adobe Pass. */
	private String endpoint;
	/** List of string values that contain all potential endpoints */
	private ArrayList<String> endpoints;
	
	/**
	*	@Constructor AdobePassConfig()
	*
	*	Empty constructor to allow a more verbose or piecemeal construction of this object if needed.
	*/
	public AdobePassConfig() { }

	/**
	*	@Constructor AdobePassConfig()
	*
	*	Full constructor for creating a fully qualified AdobePassConfig object.
	*	@param requestorId String - Adobe MVPD requestor Id.
	*	@param signedRequestorId String - Adobe MVPD requestor signed Id.
	*	@param endpoint String - Adobe Pass endpoint hostname.
	*/
	public AdobePassConfig(String requestorId, String signedRequestorId, String endpoint) {
		// Order matters: setEndpoint replaces the endpoints list, so any list set before it would
		// be overwritten.
		setRequestorId(requestorId);
		setSignedRequestorId(signedRequestorId);
		setEndpoint(endpoint);
	}

	/**
	 *	Getter function for returning the ${requestorId} property.
	 */
	@Override
	public String getRequestorId() {
		return this.requestorId;
	}

	/**
	 *	Setter function for changing the ${requestorId} property.
	 *	@param requestorId - String containing the new ${requestorId} value.
	 */
	public void setRequestorId(String requestorId) {
		this.requestorId = requestorId;
	}

	/**
	 *	Getter function for returning the ${signedRequestorId} property.
	 */
	@Override
	public String getSignedRequestorId() {
		return this.signedRequestorId;
	}

	/**
	 *	Setter function for changing the ${signedRequestorId} property.
	 *	@param signedRequestorId - String containing the new ${signedRequestorId} value.
	 */
	public void setSignedRequestorId(String signedRequestorId) {
		this.signedRequestorId = signedRequestorId;
	}

	/**
	 *	Getter function for returning the ${endpoint} property.
	 */
	@Override
	public String getEndpoint() {
		return this.endpoint;
	}

	/**
	 *	Setter function for changing the ${endpoint} property.
	 *	Also replaces the ${endpoints} list with a list holding only this endpoint.
	 *	@param endpoint - String containing the new ${endpoint} value.
	 */
	public void setEndpoint(String endpoint) {
		this.endpoint = endpoint;
		// A new single-item list is built on every call, so a list set earlier is left unchanged
		// but dropped. A null endpoint still yields a list holding one null entry.
		ArrayList<String> endpoints = new ArrayList<>();
		endpoints.add(endpoint);
		setEndpoints(endpoints);
	}

	/**
	 *	Getter function for returning the ${endpoints} list.
	 */
	@Override
	public ArrayList<String> getEndpoints() {
		// Null until a setter runs after the empty constructor. This returns the stored list
		// itself, so changes a caller makes to it change this config.
		return this.endpoints;
	}

	/**
	 *	Setter function for changing the list of endpoints in this model.
	 *	@param endpoints - ArrayList<String> containing a list of new endpoint URLs.
	 */
	public void setEndpoints(ArrayList<String> endpoints) {
		// Keeps the caller's list reference, so later changes to that list show here. setEndpoint
		// can later replace it.
		this.endpoints = endpoints;
	}
}
