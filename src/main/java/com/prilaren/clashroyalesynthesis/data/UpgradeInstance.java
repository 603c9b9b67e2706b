/*
 * Holds the player's possessions in memory and applies the game rules to them: per-level card and
 * coin costs, upgrades, and chest openings. loadPossess must run before any other method, since
 * each one uses possesModel. Each change is written to preferences as JSON and then announced with
 * a change event so screens can refresh. Costs are looked up by the card's rarity index in the
 * tables below.
 */
package com.prilaren.clashroyalesynthesis.data;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.prilaren.clashroyalesynthesis.data.model.CardModel;
import com.prilaren.clashroyalesynthesis.data.model.ChestModel;
import com.prilaren.clashroyalesynthesis.data.model.PossesModel;
import com.prilaren.common.event.MainEventInstance;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.stream.Collectors;

public class UpgradeInstance {
    public static final UpgradeInstance instance = new UpgradeInstance();

    // by rarity; level L needs CARD_NEED[L - 1] cards
    static final int[] MAX_LEVEL = {13, 11, 8, 5};
    /**
     * A level costs its card need times the coins per card for its rarity. For example, a rarity 1
     * card at level 2 needs CARD_NEED[1] = 4 cards and 4 × 25 = 100 coins.
     */
    static final int[] COINS_PER_CARD = {5, 25, 200, 2500};
    /**
     * Twelve entries cover levels 1 to 12, which is enough for the highest maximum of 13 because
     * the top level needs no entry.
     */
    static final int[] CARD_NEED = {2, 4, 8, 15, 30, 60, 120, 250, 500, 1000, 2000, 4000};

    private final ObjectMapper mapper = new ObjectMapper();
    private PossesModel possesModel;

    /**
     * With nothing saved, an empty PossesModel starts the game. Unreadable JSON stops startup with
     * IllegalStateException.
     */
    public void loadPossess() {
        String json = SPInstance.instance.getPossess();
        try {
            possesModel = json == null ? new PossesModel() : mapper.readValue(json, PossesModel.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public PossesModel gotPossessModel() {
        return possesModel;
    }

    private int rarity(String cardName) {
        return DataInstance.instance.getCard(cardName).getRarityInt();
    }

    public int getCardNumNeedForLevel(int level, String cardName) {
        // Returns 0 once the level reaches its rarity's maximum, and callers read that 0 as the
        // top level. Below the maximum, the level must be at least 1, as PossesCard starts it.
        return level < MAX_LEVEL[rarity(cardName)] ? CARD_NEED[level - 1] : 0;
    }

    public int getCoinsNeedForLevel(int level, String cardName) {
        return getCardNumNeedForLevel(level, cardName) * COINS_PER_CARD[rarity(cardName)];
    }

    /** -1 at the last level, -2 when cards are short, -3 when coins are short, else 0. */
    public int tryUpgrade(String cardName, boolean doUpgrade) {
        // The card must already be owned, since gotPossesCard gives null for a name missing from
        // the map.
        PossesModel.PossesCard card = possesModel.gotPossesCard(cardName);
        int cardsNeed = getCardNumNeedForLevel(card.level, cardName);
        int coinsNeed = getCoinsNeedForLevel(card.level, cardName);
        // The checks run in this order, so a card at its top level gives -1 however many cards or
        // coins there are, and a card short of both cards and coins gives -2.
        if (cardsNeed == 0) {
            return -1;
        } else if (card.num < cardsNeed) {
            return -2;
        } else if (possesModel.coins < coinsNeed) {
            return -3;
        }
        // With doUpgrade false this is only a status check for the UI. A real upgrade spends the
        // cost and saves, and extra copies carry over: 9 copies at a need of 4 leave 5.
        if (doUpgrade) {
            card.num -= cardsNeed;
            possesModel.coins -= coinsNeed;
            card.level++;
            save();
        }
        return 0;
    }

    /** Gives the copies drawn of each card. */
    public Map<String, Integer> openChest(int chestIndex, int arenaIndex) {
        // Only cards whose unlock arena is at or below arenaIndex can be drawn. Each of the
        // cardCount draws picks one of them uniformly, with repeats allowed. With no unlocked
        // card, nextInt(0) throws IllegalArgumentException.
        ChestModel chest = DataInstance.instance.getChestList().get(chestIndex);
        List<CardModel> unlocked = DataInstance.instance.getCardList().stream()
                .filter(card -> card.arena <= arenaIndex).collect(Collectors.toList());
        Map<String, Integer> drawn = new LinkedHashMap<>();
        Random random = new Random();
        for (int i = 0; i < chest.cardCount; i++) {
            String name = unlocked.get(random.nextInt(unlocked.size())).cardName;
            // A card drawn for the first time is added at level 1 before its count goes up. The
            // returned map counts the same draws.
            possesModel.cards.computeIfAbsent(name, key -> new PossesModel.PossesCard()).num++;
            drawn.merge(name, 1, Integer::sum);
        }
        possesModel.coins += chest.coins;
        // There is one save after all the draws and the coins, so opening a chest posts exactly
        // one change event.
        save();
        return drawn;
    }

    /** Saves the possession and posts its change. */
    private void save() {
        // The whole possession is written each time, replacing the previous JSON.
        try {
            SPInstance.instance.setPossess(mapper.writeValueAsString(possesModel));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Listeners must register under this exact key. The event carries an empty map, so they
        // reread the possessions themselves.
        MainEventInstance.instance.post("Event_Possess_Change_Key", new HashMap<>());
    }
}
