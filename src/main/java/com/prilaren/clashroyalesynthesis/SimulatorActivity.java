/*
 * Opens the chest given by the static chestIndex, for the static arenaIndex, as soon as the screen
 * is created. It then shows the chest's name, each drawn card with its count, and the coins
 * gained. Both fields must be set before the screen starts.
 */
package com.prilaren.clashroyalesynthesis;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.prilaren.clashroyalesynthesis.data.DataInstance;
import com.prilaren.clashroyalesynthesis.data.UpgradeInstance;
import com.prilaren.clashroyalesynthesis.data.model.ChestModel;

import java.util.Map;

public class SimulatorActivity extends Activity {
    /** Set by the shop before it starts this screen. */
    public static int chestIndex;
    public static int arenaIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ChestModel chest = DataInstance.instance.getChestList().get(chestIndex);
        String text = chest.name;
        // openChest has already added the cards and coins to the possessions and saved them, so
        // this screen only lists the returned counts, in the order each card was first drawn.
        for (Map.Entry<String, Integer> entry : UpgradeInstance.instance.openChest(chestIndex, arenaIndex).entrySet()) {
            text += "\n" + entry.getKey() + " x" + entry.getValue();
        }
        TextView result = new TextView(this);
        result.setText(text + "\n" + chest.coins + " coins");
        setContentView(result);
    }
}
