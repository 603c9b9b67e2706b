/*
 * Loads the cards, chests and arenas from assets/data.json into one shared instance the first time
 * any getter runs, then numbers each card and chest by its place in its list. Every getter goes
 * through read, so the file is parsed only while cards is still null.
 */
package com.prilaren.clashroyalesynthesis.data;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.prilaren.clashroyalesynthesis.data.model.ArenaModel;
import com.prilaren.clashroyalesynthesis.data.model.CardModel;
import com.prilaren.clashroyalesynthesis.data.model.ChestModel;
import com.prilaren.common.init.UtilsInitiator;

import java.io.IOException;
import java.util.List;

public class DataInstance {
    public static final DataInstance instance = new DataInstance();

    public List<CardModel> cards;
    public List<ChestModel> chests;
    public List<ArenaModel> arenas;

    /** Reads assets/data.json once. */
    private DataInstance read() {
        // The null cards list acts as the "not loaded yet" flag. Once the file has filled it,
        // later calls return the cached lists.
        if (cards == null) {
            try {
                // readerForUpdating fills this object's own public fields instead of making a new
                // object. A read or parse error becomes an unchecked IllegalStateException.
                new ObjectMapper().readerForUpdating(this).readValue(UtilsInitiator.instance.getApplicationContext().getAssets().open("data.json"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            // defaultIndex records each card's position in the file, which the test's first sort
            // key (key with tab 0) compares.
            for (int i = 0; i < cards.size(); i++) {
                cards.get(i).defaultIndex = i;
            }
            for (int i = 0; i < chests.size(); i++) {
                chests.get(i).index = i;
            }
        }
        return this;
    }

    public List<CardModel> getCardList() {
        return read().cards;
    }

    public CardModel getCard(String cardName) {
        // Matches the exact name, and on duplicates the first card in file order wins.
        // findFirst().get() throws NoSuchElementException when no card has that name.
        return getCardList().stream().filter(card -> card.cardName.equals(cardName)).findFirst().get();
    }

    public List<ChestModel> getChestList() {
        return read().chests;
    }

    public List<ArenaModel> getArenaDefineLists() {
        return read().arenas;
    }
}
