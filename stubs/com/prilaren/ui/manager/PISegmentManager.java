// Stand-in for the maker's library: the children of a ViewGroup as segments.
package com.prilaren.ui.manager;

import android.view.View;
import android.view.ViewGroup;

public class PISegmentManager {
    public interface SegmentListener {
        void onClick(View view, int clickIndex);
    }

    private final ViewGroup group;

    public PISegmentManager(ViewGroup group, int selectedIndex, SegmentListener listener) {
        this.group = group;
        for (int i = 0; i < group.getChildCount(); i++) {
            int index = i;
            group.getChildAt(i).setOnClickListener(v -> {
                select(index);
                listener.onClick(v, index);
            });
        }
        select(selectedIndex);
    }

    private void select(int index) {
        for (int i = 0; i < group.getChildCount(); i++) {
            group.getChildAt(i).setSelected(i == index);
        }
    }
}
