/*
 * Checks that WBHorizontalListView rebuilds its row when the adapter's data change, and that it
 * reports a tap with the item's position and view.
 */
package org.cyvirix.lib.resource.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WBHorizontalListViewTest {

    @Test
    public void rebuildsOnDataChangeAndHandsThePositionOnClick() {
        Context context = RuntimeEnvironment.getApplication();
        WBHorizontalListView list = new WBHorizontalListView(context, null);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1,
                new ArrayList<String>(Arrays.asList("a", "b")));
        list.setAdapter(adapter);
        final Object[] got = new Object[3];
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                got[0] = parent;
                got[1] = position;
                got[2] = view;
            }
        });

        // Adding to the ArrayAdapter notifies its observers, so the list must rebuild with three
        // children without any further call.
        adapter.add("c");
        // The list holds one row view whose children are the adapter's item views in order.
        ViewGroup row = (ViewGroup) list.getChildAt(0);
        assertEquals(3, row.getChildCount());
        row.getChildAt(2).performClick();

        // The list must pass null as the parent to the listener, so only the position and the view
        // carry information.
        assertNull(got[0]);
        assertEquals(2, got[1]);
        assertEquals(row.getChildAt(2), got[2]);
    }
}
