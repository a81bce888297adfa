/*
 * Contract for pushing either one changed model or a whole list of them into a component; both
 * methods accept any BaseViceModel subtype.
 */
package com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces;

import com.torderex.sharedcode.database.models.BaseViceModel;

import java.util.List;

public interface Updatable {

    <T extends BaseViceModel> void updateContent(T item);

    <T extends BaseViceModel> void updateContentList(List<T> items);
}
