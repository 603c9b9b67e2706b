/*
 * The player's saved state: coins, plus each owned card's level and copy count keyed by card name.
 * UpgradeInstance writes it to JSON and reads it back.
 */
package com.prilaren.clashroyalesynthesis.data.model;

import com.prilaren.clashroyalesynthesis.data.DataInstance;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class PossesModel {
    public static class PossesCard {
        /**
         * New entries start at level 1 with no copies, and level 1 is the lowest level the cost
         * tables handle.
         */
        public int level = 1;
        public int num;
    }

    public Map<String, PossesCard> cards = new HashMap<>();
    public int coins;

    public PossesCard gotPossesCard(String cardName) {
        return cards.get(cardName);
    }

    public List<CardModel> gotPossesCardList() {
        // The list follows data.json order rather than the map's order, and it leaves out any
        // saved name that no card in data.json has.
        return DataInstance.instance.getCardList().stream().filter(card -> cards.containsKey(card.cardName))
                .collect(Collectors.toList());
    }
}
