/*
 * Robolectric tests that drive the real screens through MainActivity. They seed possessions with
 * own, switch tabs by clicking the tab bar, check which activity a tap started, and read text or
 * drawn pixels. Because UpgradeInstance and DataInstance are shared singletons, whatever a test
 * changes in possess is what the screens read.
 */
package com.prilaren.clashroyalesynthesis.fragment;

import android.app.Activity;
import android.graphics.*;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import com.prilaren.clashroyalesynthesis.*;
import com.prilaren.clashroyalesynthesis.data.*;
import com.prilaren.clashroyalesynthesis.data.model.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * JUnit builds a new test object for each test method, so every test gets its own MainActivity
     * taken through create, start and resume.
     */
    ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
    UpgradeInstance upgrade = UpgradeInstance.instance;
    /**
     * This is the live model that UpgradeInstance uses, so changes made here show up on screens
     * built afterwards. Nothing is saved unless an upgrade or a chest opening does it.
     */
    PossesModel possess = upgrade.gotPossessModel();

    String own(int index, int level, int num) {
        // Takes the card at this index in data.json order, replaces any earlier entry for it, sets
        // its level and count, and returns its name. No save happens and no change event is
        // posted, so call it before the tab is shown.
        String name = DataInstance.instance.getCardList().get(index).cardName;
        possess.cards.put(name, new PossesModel.PossesCard());
        possess.cards.get(name).level = level;
        possess.cards.get(name).num = num;
        return name;
    }

    public static void settle(View root) throws InterruptedException {
        // Eight rounds of running queued main-looper tasks, a pre-draw pass and a 100 ms pause
        // give work posted from other threads time to finish. Each call therefore takes about 0.8
        // s.
        for (int i = 0; i < 8; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            root.getViewTreeObserver().dispatchOnPreDraw();
            Thread.sleep(100);
        }
    }

    Fragment tab(int index) throws InterruptedException {
        ((ViewGroup) app.get().findViewById(R.id.main_tab)).getChildAt(index).performClick();
        settle(app.get().getWindow().getDecorView());
        return app.get().getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    /** Checks the screen started last, and starts it. */
    ViewGroup started(Class<? extends Activity> screen) {
        // getNextStartedActivity removes the intent it returns, so each call checks one start. The
        // new screen is then built fresh without that intent, so it depends on the static fields
        // set before the tap.
        assertEquals(screen.getName(), shadowOf(app.get()).getNextStartedActivity().getComponent().getClassName());
        return (ViewGroup) Robolectric.setupActivity(screen).findViewById(android.R.id.content);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static Bitmap draw(View view) {
        // Draws the view at its laid-out size, so the view must already have a nonzero width and
        // height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The view's centre shows this placeholder colour, to RGB 565's precision. */
    static void assertShows(int rgb, View view) {
        // The mask keeps the top four bits of each channel. For example, 0x8D6E63 becomes
        // 0x806060, which absorbs the rounding that the lower-precision pixel storage causes.
        assertEquals(rgb & 0xF0F0F0, draw(view).getPixel(view.getWidth() / 2, view.getHeight() / 2) & 0xF0F0F0);
    }

    @Test
    public void thirteenCardsShowFourToARowWithAnAdRowThatSortingKeepsInPlace() throws Exception {
        // Thirteen owned cards at level 1 with no copies.
        for (int i = 0; i < 13; i++) {
            own(i, 1, 0);
        }
        FragmentCards cards = (FragmentCards) tab(0);
        RecyclerView grid = cards.recyclerView;
        // Fourteen rows: the 13 cards plus one ad row.
        assertEquals(14, grid.getAdapter().getItemCount());
        // The first and fourth cells share a top, so a row holds four cards.
        assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(3).getTop());
        // The fifth child is the ad row, spanning the full grid width right after the first row of
        // cards.
        assertEquals(grid.getWidth(), grid.getChildAt(4).getWidth());
        // "Install" is the ad's call-to-action text, so the ad row has been bound to a loaded ad.
        assertEquals("Install", text(grid.getChildAt(4), R.id.install));   // the ad loaded
        // Tabs 1, 2 and 3, then 0, sort by the key key() picks. rawList must be non-decreasing by
        // that key, while the ad row stays at index 4 of adapterList.
        for (int tab : new int[]{1, 2, 3, 0}) {
            ((ViewGroup) cards.getView().findViewById(R.id.sort_tab)).getChildAt(tab).performClick();
            assertEquals(1, cards.adapterList.get(4).viewType());
            for (int i = 1; i < 13; i++) {
                assertTrue(key(cards.rawList.get(i), tab) >= key(cards.rawList.get(i - 1), tab));
            }
        }
        // addAd: two ad rows among 30 cards, none among none
        cards.rawList = Collections.nCopies(30, new CardModel());
        // Thirty identical cards are enough here, because addAd depends only on the number of
        // cards.
        List<CardModel> withAds = cards.addAd();
        assertEquals(32, withAds.size());
        // The view types at indexes 4 and 17 must add up to 2, as two ad rows of type 1 would.
        assertEquals(2, withAds.get(4).viewType() + withAds.get(17).viewType());
        cards.rawList = new ArrayList<>();
        // An empty card list gets no ad row.
        assertEquals(0, cards.addAd().size());
    }

    static int key(CardModel card, int tab) {
        // Sort tabs 0 to 3 map to file order, type, rarity and cost.
        return new int[]{card.defaultIndex, card.getTypeInt(), card.getRarityInt(), card.getCost()}[tab];
    }

    @Test
    public void cellShowsLevelProgressCoinsAndItsLookAndTogglesItsBottom() throws Exception {
        own(0, 1, 1);       // common: 1 of 2 cards
        own(3, 2, 9);       // rare: 9 of 4 cards, 100 coins
        own(12, 5, 3);      // legendary: last level
        possess.coins = 100;
        RecyclerView grid = ((FragmentCards) tab(0)).recyclerView;
        View notYet = grid.getChildAt(0), upgradable = grid.getChildAt(1);
        // The cell's count text shows copies held over copies needed.
        assertEquals("1/2", text(notYet, R.id.header_card_num));
        // The progress bar's laid-out width must match one copy out of two.
        assertEquals(40, notYet.findViewById(R.id.header_card_progress).getWidth());
        ImageView arrow = (ImageView) upgradable.findViewById(R.id.header_card_arrow);
        // A card that can upgrade shows the icon_up1 arrow and the card_level_bg2 level
        // background. The check compares the resource each drawable was created from.
        assertEquals(R.drawable.icon_up1, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.card_level_bg2, shadowOf(upgradable.findViewById(R.id.header_level).getBackground()).getCreatedFromResId());
        // The cost appears as the exact text, including its two trailing spaces.
        assertEquals("100  ", text(upgradable, R.id.header_upgrade_gold));
        // The third cell is at its rarity's top level, so its card need is 0 and the cell reads
        // "Max Level".
        assertEquals("Max Level", text(grid.getChildAt(2), R.id.header_card_num));
        // tapping the image toggles the bottom area
        for (int id : new int[]{R.id.cell_info, R.id.cell_nums}) {
            // The first click must show cell_info and the second cell_nums, after which cell_info
            // is hidden again, so the photo switches between the two areas.
            notYet.findViewById(R.id.nu_header_photo).performClick();
            assertEquals(View.VISIBLE, notYet.findViewById(id).getVisibility());
        }
        assertEquals(View.INVISIBLE, notYet.findViewById(R.id.cell_info).getVisibility());
    }

    @Test
    public void reusedAdRowShowsTheSameAdAtItsPositionAndAnotherElsewhere() throws Exception {
        // viewType 2 marks a reused ad row.
        CardModel model = new CardModel();
        model.viewType = 2;
        FragmentCards cards = (FragmentCards) tab(0);
        RecyclerView grid = cards.recyclerView;
        // Both rows share one model, but ads are cached by position, so position 1 loads its own
        // ad and its title must differ.
        cards.adapter.resetData(cards.adapterList = Collections.nCopies(2, model));
        settle(grid);
        String first = text(grid.getChildAt(0), R.id.native_ad_title);
        assertNotEquals(first, text(grid.getChildAt(1), R.id.native_ad_title));
        // A full rebind finds position 0 in the cache, so the first row must show the same title
        // again.
        grid.getAdapter().notifyDataSetChanged();
        settle(grid);
        assertEquals(first, text(grid.getChildAt(0), R.id.native_ad_title));
    }

    @Test
    public void cardDetailOpensForTheTappedCardAndUpgradesItWhenCardsAndCoinsAllow() throws Exception {
        // Card 0 has exactly the 2 copies its first upgrade needs, while card 1 has none.
        String first = own(0, 1, 2);
        own(1, 1, 0);
        possess.coins = 10;
        RecyclerView grid = ((FragmentCards) tab(0)).recyclerView;
        grid.getChildAt(1).findViewById(R.id.cell_detail).performClick();
        // Card 1 is short of copies, so tryUpgrade gives -2 and the detail screen's button is
        // disabled.
        assertFalse(started(CardActivity.class).findViewById(R.id.card_upgrade).isEnabled());
        grid.getChildAt(0).findViewById(R.id.cell_detail).performClick();
        View screen = started(CardActivity.class);
        // The cost of 2 copies and 2 × 5 = 10 coins is exactly what is held.
        assertEquals("Red Fox\nLevel 1\n2/2 coins: 10", text(screen, R.id.card_info));
        // The upgrade spends both copies and all 10 coins. Its save posts the change event, and
        // after settling, the grid cell shows level 2.
        screen.findViewById(R.id.card_upgrade).performClick();
        settle(grid);
        assertEquals("Level 2", text(grid.getChildAt(0), R.id.header_level));
        possess.cards.get(first).num = 4;
        // Level 2 needs CARD_NEED[1] = 4 copies and 4 × 5 = 20 coins. The 4 copies pass, but 0
        // coins remain, so the result is -3.
        assertEquals(-3, upgrade.tryUpgrade(first, true));   // 20 coins short
        // Level 13 is the top of MAX_LEVEL, so a detail screen opened again for the same static
        // cardName ends with "Max Level".
        possess.cards.get(first).level = 13;
        assertTrue(text(Robolectric.setupActivity(CardActivity.class).getWindow().getDecorView(), R.id.card_info).endsWith("Max Level"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shopTabShowsItsChestsAndTheChosenArena() throws Exception {
        // Native graphics mode is needed for real pixel colours in the draws below.
        View shop = ((FragmentShop) tab(1)).getView();
        GridView chests = (GridView) shop.findViewById(R.id.shop_gridview);
        assertShows(0x8D6E63, shop.findViewById(R.id.shop_chest0_image));
        assertShows(0x00A86B, shop.findViewById(R.id.shop_chest1_image));
        // The shop grid holds three chests.
        assertEquals(3, chests.getCount());
        assertShows(0x66BB6A, shop.findViewById(R.id.shop_arena));

        // Tapping the arena image starts ArenaActivity. Clicking its third row stores arena index
        // 2 and closes it.
        shop.findViewById(R.id.shop_arena).performClick();
        ListView arenas = (ListView) started(ArenaActivity.class).getChildAt(0);
        arenas.performItemClick(arenas.getChildAt(2), 2, 2);
        // Pausing and resuming the main screen makes the shop show the newly chosen arena's image.
        app.pause().resume();
        settle(shop);
        assertShows(0x8D8D99, shop.findViewById(R.id.shop_arena));
    }

    @Test
    public void chestsOpenTheSimulatorForTheirIndexAndArenaAndTheAppReadsTheirCardsBack() throws Exception {
        // Arena 1 is chosen before any chest is opened, so every draw is limited to cards unlocked
        // by arena 1.
        SPInstance.instance.setArenaIndex(1);
        // The cards tab is shown first and kept, then replaced by the shop.
        FragmentCards cards = (FragmentCards) tab(0);
        View shop = tab(1).getView();
        String results = "";
        for (int chest = 0; chest < 3; chest++) {
            if (chest < 2) {
                // The first two chests open through their own buttons, and the third through the
                // first item of the shop grid.
                shop.findViewById(chest == 0 ? R.id.shop_chest0 : R.id.shop_chest1).performClick();
            } else {
                ((GridView) shop.findViewById(R.id.shop_gridview)).performItemClick(null, 0, 0);
            }
            // Each tap must start SimulatorActivity. Building it opens the chest and saves the
            // result.
            results += ((TextView) started(SimulatorActivity.class).getChildAt(0)).getText() + "\n";
        }
        // Each chest lists at least one drawn card and ends with its coins: 20, 300 and 50.
        assertTrue(results.matches("Oak Box\n(.* x\\d+\n)+20 coins\nJade Box\n(.* x\\d+\n)+300 coins\nTin Box\n(.* x\\d+\n)+50 coins\n"));
        assertEquals(1, SimulatorActivity.arenaIndex);
        // The replaced cards fragment gets no change events, so its list stays empty despite the
        // new cards.
        assertTrue(cards.adapterList.isEmpty());   // the closed cards tab no longer listens
        // Running the application's onCreate again reloads the possessions from preferences, so
        // the checks below read what was saved.
        RuntimeEnvironment.getApplication().onCreate();   // the app starts anew
        PossesModel saved = upgrade.gotPossessModel();
        assertTrue(saved.gotPossesCardList().stream().allMatch(card -> card.arena <= 1));
        assertTrue(saved.cards.values().stream().allMatch(card -> card.level == 1));
        // The copies total the three chests' card counts, 3 + 20 + 5.
        assertEquals(3 + 20 + 5, saved.cards.values().stream().mapToInt(card -> card.num).sum());
        // 20 + 300 + 50 = 370 coins, since the test started with none.
        assertEquals(370, saved.coins);
    }
}
