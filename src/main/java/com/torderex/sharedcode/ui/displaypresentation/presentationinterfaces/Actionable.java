/*
 * Declares int action codes for sort, select, hide-header or none, a listener that receives them,
 * and an actionable toggle.
 */
package com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces;

public interface Actionable {

    int ACTION_SORT = 0;
    int ACTION_SELECT = 1;
    int ACTION_HIDE_HEADER = 2;
    int ACTION_NONE = 3;

    interface ActionListener {
        void onAction(int action);
    }

    void setActionListener(ActionListener listener);
    void setActionable(boolean actionable, int type);

}
