/*
 * Provider contract with id, name and light and dark logo accessors; extending Parcelable lets
 * implementations be passed between Android components.
 */
package com.torderex.sharedcode.utils.auth.model;

import android.os.Parcelable;

public interface IProvider extends Parcelable {
	public String getId();
	public void setId(String id);

	public String getName();
	public void setName(String name);

	public String getLightLogo();
	public void setLightLogo(String lightLogo);

	public String getDarkLogo();
	public void setDarkLogo(String darkLogo);
}
