/*
 * Checks two behaviours of DisplayModuleAdapter under Robolectric, using modules that carry only a
 * type. The first is the count of "single_item" modules when the list ends in a null entry. The
 * second is the range notifications sent when a static-header list is replaced by one of another
 * length.
 */
package com.torderex.sharedcode.ui.displaypresentation.displaymodulepresentation;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.torderex.sharedcode.database.models.DisplayModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DisplayModuleAdapterTest {

    /**
     * Only module_type is set and every other field keeps its default, so these tests exercise
     * nothing but type-driven logic.
     */
    private static DisplayModule module(String type) {
        DisplayModule module = new DisplayModule();
        module.module_type = type;
        return module;
    }

    @Test
    public void singleItemsAreCountedWhileThePagingPlaceholderIsShown() {
        // The trailing null is the paging placeholder the test name refers to; an expected count
        // of 2 means it is skipped rather than counted.
        List<DisplayModule> list = new ArrayList<>(Arrays.asList(module("single_item"), module("single_item"), null));
        assertEquals(2, new DisplayModuleAdapter(list, new Bundle(), null).getSingleItemCount());
    }

    @Test
    public void staticHeaderListOfAnotherLengthReportsTheRowsAddedAndRemoved() {
        DisplayModuleAdapter adapter = new DisplayModuleAdapter(new ArrayList<>(Arrays.asList(module("header"), module("single_item"))), new Bundle(), null);
        List<String> events = new ArrayList<>();
        // Records each range insert or remove as text, so the assertion below can check both the
        // order and the exact start and count of the notifications.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                events.add("inserted " + start + "," + count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                events.add("removed " + start + "," + count);
            }
        });
        // Going from 2 rows to 4 keeps the header and the first single item in place, so the two
        // new rows are reported as inserted at position 2 ("inserted 2,2").
        adapter.updateDisplayModulesForScreenWithStaticHeader(Arrays.asList(module("header"), module("single_item"), module("single_item"), module("single_item")));
        // Going from 4 rows to 1 keeps only the header at position 0, so three rows are reported
        // as removed starting at position 1 ("removed 1,3").
        adapter.updateDisplayModulesForScreenWithStaticHeader(Arrays.asList(module("header")));
        assertEquals(Arrays.asList("inserted 2,2", "removed 1,3"), events);
    }
}
