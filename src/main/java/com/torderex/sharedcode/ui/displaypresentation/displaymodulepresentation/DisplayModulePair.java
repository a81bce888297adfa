/*
 * Pairs a title with a list of models and sorts pairs by title, ignoring case and in reverse
 * alphabetical order.
 */
package com.torderex.sharedcode.ui.displaypresentation.displaymodulepresentation;

import androidx.core.util.Pair;

import com.torderex.sharedcode.database.models.BaseViceModel;

import java.util.ArrayList;

public class DisplayModulePair extends Pair<String, ArrayList<? extends BaseViceModel>>
        implements Comparable<Pair<String, ArrayList<? extends BaseViceModel>>> {

    public DisplayModulePair(String title, ArrayList<? extends BaseViceModel> second) {
        super(title, second);
    }

    @Override
    public int compareTo(Pair<String, ArrayList<? extends BaseViceModel>> another) {
        // The argument's title is compared against this one, so "b" sorts before "a". A null title
        // on either side throws.
        return another.first.compareToIgnoreCase(first);
    }
}
