/*
 * Lists the name of every arena from data.json and, when a row is tapped, stores that row's
 * position as the chosen arena and closes the screen.
 */
package com.prilaren.clashroyalesynthesis;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.prilaren.clashroyalesynthesis.data.DataInstance;
import com.prilaren.clashroyalesynthesis.data.SPInstance;
import com.prilaren.clashroyalesynthesis.data.model.ArenaModel;

public class ArenaActivity extends ListActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ArrayAdapter<String> names = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        for (ArenaModel arena : DataInstance.instance.getArenaDefineLists()) {
            names.add(arena.name);
        }
        setListAdapter(names);
    }

    @Override
    protected void onListItemClick(ListView listView, View view, int position, long id) {
        // The row position works as the arena index because the adapter was filled in the same
        // order as the arena list.
        SPInstance.instance.setArenaIndex(position);
        finish();
    }
}
