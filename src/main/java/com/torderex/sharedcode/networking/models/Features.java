/*
 * Model carrying a title, an integer position and a list of string items, on top of the base model
 * fields.
 */
package com.torderex.sharedcode.networking.models;

import com.torderex.sharedcode.database.models.BaseViceModel;

import java.util.ArrayList;

public class Features extends BaseViceModel {
	public String title;
	public int 	position;

	public ArrayList<String> collection_items;
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public Class getModelClass() {
		return Features.class;
	}
}
