/*
 * Looks up the required related_topics_list view inside source and assigns it to the target's
 * topicsList field, which unbind() later clears. The one-argument constructor searches the target
 * view itself.
 */
package com.torderex.sharedcode.utils.viewwidgets;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderex.sharedcode.R;

public class RelatedContentTopicsView_ViewBinding implements Unbinder {
    private RelatedContentTopicsView target;

    public RelatedContentTopicsView_ViewBinding(RelatedContentTopicsView target) {
        this(target, target);
    }

    public RelatedContentTopicsView_ViewBinding(RelatedContentTopicsView target, View source) {
        this.target = target;

        target.topicsList = Utils.findRequiredViewAsType(source, R.id.related_topics_list, "field 'topicsList'", ViceTextView.class);
    }

    @Override
    public void unbind() {
        RelatedContentTopicsView target = this.target;
        // The first unbind nulls target, so a second call reaches this check and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.topicsList = null;
    }
}
