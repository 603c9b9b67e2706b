/*
 * Shows one card's image, level and upgrade progress, and upgrades it when the button is pressed.
 * The card is named by the static cardName, which must be set before the screen starts. showState
 * rebuilds the text and the button state after each upgrade attempt.
 */
package com.prilaren.clashroyalesynthesis;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prilaren.clashroyalesynthesis.data.DataInstance;
import com.prilaren.clashroyalesynthesis.data.UpgradeInstance;
import com.prilaren.clashroyalesynthesis.data.model.PossesModel;

public class CardActivity extends Activity {
    /** Set by the cards grid before it starts this screen. */
    public static String cardName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card);

        Glide.with(this).load(DataInstance.instance.getCard(cardName).gotCardImage()).into((ImageView) findViewById(R.id.card_image));
        findViewById(R.id.card_upgrade).setOnClickListener(v -> {
            // The upgrade happens only when all of tryUpgrade's checks pass, and showState then
            // rereads the card so the text and the button match its new level.
            UpgradeInstance.instance.tryUpgrade(cardName, true);
            showState();
        });
        showState();
    }

    void showState() {
        UpgradeInstance upgrade = UpgradeInstance.instance;
        PossesModel.PossesCard possesCard = upgrade.gotPossessModel().gotPossesCard(cardName);
        // The dry run (false) gives the status without changing anything. -1 shows "Max Level",
        // and the button is enabled only for 0. For example, a level 1 card with 2 copies and
        // costs of 2 cards and 2 × 5 coins reads "2/2 coins: 10".
        int ret = upgrade.tryUpgrade(cardName, false);
        ((TextView) findViewById(R.id.card_info)).setText(cardName + "\nLevel " + possesCard.level + "\n" + (ret == -1
                ? "Max Level" : String.format("%d/%d coins: %d", possesCard.num,
                upgrade.getCardNumNeedForLevel(possesCard.level, cardName), upgrade.getCoinsNeedForLevel(possesCard.level, cardName))));
        findViewById(R.id.card_upgrade).setEnabled(ret >= 0);
    }
}
