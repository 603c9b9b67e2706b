/*
 * Hosts two tabs, with the cards fragment at index 0 and the shop for any other index. The tab
 * bar's click index decides which new fragment replaces the content area, and the cards tab is
 * shown first.
 */
package com.prilaren.clashroyalesynthesis;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.prilaren.clashroyalesynthesis.fragment.FragmentCards;
import com.prilaren.clashroyalesynthesis.fragment.FragmentShop;
import com.prilaren.ui.manager.PISegmentManager;

public class MainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        new PISegmentManager(findViewById(R.id.main_tab), 0, (view, clickIndex) -> showTab(clickIndex));
        showTab(0);
    }

    void showTab(int index) {
        // Each switch builds a new fragment, and replace removes the old one, so a tab's state is
        // lost when the user leaves it.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_content, index == 0 ? new FragmentCards() : new FragmentShop()).commit();
    }
}
