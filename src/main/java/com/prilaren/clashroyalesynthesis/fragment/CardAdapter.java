/*
 * Binds a grid of owned cards, mixed with native ad cells, to a RecyclerView. The cellLayouts
 * table maps each view type to a layout and a holder class, and it is handed to RecyclerAdapter.
 * Type 0 draws a card, while types 1 and 2 load a Facebook native ad into the cell. CardViewHolder
 * reads the player's level and card count from UpgradeInstance at each bind and asks it whether an
 * upgrade is possible. It then sets the level badge, progress bar and bottom panel to match.
 * Tapping the card image switches the bottom panel, and tapping the detail area opens CardActivity
 * for that card.
 */
package com.prilaren.clashroyalesynthesis.fragment;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.prilaren.adproject.fbnative.FbNativeAdCell;
import com.prilaren.adproject.fbnative.FbNativeAdListener;
import com.prilaren.adproject.fbnative.FbNativeAdManager;
import com.prilaren.clashroyalesynthesis.CardActivity;
import com.prilaren.clashroyalesynthesis.R;
import com.prilaren.clashroyalesynthesis.data.UpgradeInstance;
import com.prilaren.clashroyalesynthesis.data.model.CardModel;
import com.prilaren.clashroyalesynthesis.data.model.PossesModel;
import com.prilaren.clashroyalesynthesis.lib.RecyclerAdapter;
import com.prilaren.clashroyalesynthesis.lib.RecyclerBindDataViewHolder;
import com.prilaren.clashroyalesynthesis.lib.RecyclerCellLayout;
import com.prilaren.clashroyalesynthesis.lib.fb.FBNativeViewHolder;
import com.prilaren.clashroyalesynthesis.lib.fb.FBReuseAdManager;
import com.prilaren.common.init.UtilsInitiator;
import com.prilaren.common.res.PxUtil;
import com.prilaren.common.res.ResUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardAdapter extends RecyclerAdapter<CardModel> {
    /**
     * Shared by every CardAdapter instance. Each key matches the first constructor argument of its
     * RecyclerCellLayout, and FragmentCards lays out type 0 as a one-column cell and any other
     * type as a full-row cell.
     */
    public static final Map<Integer, RecyclerCellLayout> cellLayouts = new HashMap<>();

    static {
        cellLayouts.put(0, new RecyclerCellLayout(0, R.layout.fragment_cards_cell, CardViewHolder.class));
        // Types 1 and 2 both show native ads, through FbNativeAdManager and FBReuseAdManager
        // respectively.
        cellLayouts.put(1, new RecyclerCellLayout(1, R.layout.fragment_cards_fbad_cell, FBADViewHolder.class));
        cellLayouts.put(2, new RecyclerCellLayout(2, R.layout.fb_native_ad_small_cell, TestFBADViewHolder.class));
    }

    public CardAdapter(List<CardModel> datas) {
        super(datas, cellLayouts);
    }



    /**
     * Ad cell that ignores the bound CardModel. It hands its adapter position and placement id to
     * FBReuseAdManager, which fills the FBNativeViewHolder built once per item view.
     */
    static class TestFBADViewHolder extends RecyclerBindDataViewHolder<CardModel>{
        FBNativeViewHolder holder;
        public TestFBADViewHolder(View itemView) {
            super(itemView);

            holder = new FBNativeViewHolder((ViewGroup) itemView, false);
        }

        @Override
        public void bindData(int position, CardModel data) {
            FBReuseAdManager.instance.loadAd("YOUR_FB_PLACEMENT_ID",
                    "1", position, holder);
        }
    }

    /**
     * Ad cell that starts an ad load on every bind. It fills the title, publisher, icon and
     * install button only once that ad arrives.
     */
    static class FBADViewHolder extends RecyclerBindDataViewHolder<CardModel>{

        ImageView thumbnailV;
        TextView titleV;
        TextView publisherV;
        Button callToAction;

        public FBADViewHolder(View itemView) {
            super(itemView);

            thumbnailV = itemView.findViewById(R.id.thumbnail);
            titleV = itemView.findViewById(R.id.title);
            publisherV = itemView.findViewById(R.id.publisher);
            callToAction = itemView.findViewById(R.id.install);

        }

        @Override
        public void bindData(int position, CardModel data) {
            // The cell is requested inside bindData, so each bind starts its own load.
            final FbNativeAdCell cell = FbNativeAdManager.getInstance().loadNativeCell("YOUR_FB_PLACEMENT_ID");


            final ViewGroup adView = (ViewGroup) itemView;

            // All view updates happen in onAdLoaded. Until then the row shows what the layout, or
            // an earlier ad on a recycled view, already holds.
            FbNativeAdManager.getInstance().listenerAndLoadAd(cell, new FbNativeAdListener(){
                @Override
                public void onAdLoaded(Ad ad) {
                    Log.e("FbNativeAdListener", "listenerAndLoadAd");
                    // The AdChoices badge is pinned to the right edge of the RelativeLayout
                    // container, using the application context from UtilsInitiator rather than the
                    // item view's context.
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    RelativeLayout container = adView.findViewById(R.id.relativeLayout);
                    // A recycled cell drops the AdChoices view of its earlier ad.
                    View last = container.getChildAt(container.getChildCount() - 1);
                    if (last instanceof AdChoicesView) container.removeView(last);
                    container.addView(new AdChoicesView(UtilsInitiator.instance.getApplicationContext(), cell.getNativeAd()), lp);

                    // The fourth view argument is null here, so only the title, call-to-action and
                    // publisher views are handed over with the ad.
                    FbNativeAdManager.getInstance().setBaseInfo(cell, adView, titleV,
                            callToAction,
                            null,
                            publisherV);

                    // The icon goes into thumbnailV through the ad SDK's own image loader, not
                    // Glide.
                    NativeAd.downloadAndDisplayImage(
                            cell.getNativeAd().getAdIcon(),
                            thumbnailV);
                }
            });
        }
    }




    /**
     * Card cell whose fields cache the bound model's name and flags. The click listeners set in
     * setHeaderUI read these fields after binding.
     */
    static class CardViewHolder extends RecyclerBindDataViewHolder<CardModel> {

        String cardName;
        /**
         * Copied from the model at bind, but setHeaderUI overwrites it from tryUpgrade before
         * setBottomView reads it.
         */
        boolean canUpgrade;
        /**
         * Starts from the model at each bind. Tapping the image flips only this copy, so the model
         * keeps its value and the next bind resets the panel.
         */
        boolean showUpgrade;
        CardModel cardModel;

        ImageView headerImage;
        TextView headerLevel;
        View headerUpgradeContainer;
        TextView headerUpgradeEnabled;
        TextView headerUpgradeGold;
        TextView headerCardNum;
        View headerCardNumBg;
        ImageView headerCardProgress;
        ImageView headerCardArrow;


        View cellImageContainer;    // toggles the bottom upgrade/info view
        View cellDetailContainer;   // opens the card detail screen

        TextView cellInfoBottom;
        View cellUpgradeBottom;
        View cellNumsBottom;

        TextView headerDes;

        public CardViewHolder(View itemView) {
            super(itemView);

            initHeaderView(itemView);
        }

        @Override
        public void bindData(int position, CardModel data) {
            cardModel = data;

            cardName = data.cardName;
            canUpgrade = data.canUpgrade;
            showUpgrade = data.showUpgrade;

            setHeaderUI();
        }

        private void initHeaderView(View rootView) {
            headerImage = rootView.findViewById(R.id.header_image);
            headerLevel = rootView.findViewById(R.id.header_level);
            // The same id is looked up again for cellUpgradeBottom, so both fields hold one view.
            // The max-level branch and setBottomView both change its visibility.
            headerUpgradeContainer = rootView.findViewById(R.id.nu_header_upgrade);
            headerUpgradeEnabled = rootView.findViewById(R.id.header_upgrade_enabled);
            headerUpgradeGold = rootView.findViewById(R.id.header_upgrade_gold);
            headerCardNum = rootView.findViewById(R.id.header_card_num);
            headerCardNumBg = rootView.findViewById(R.id.header_card_num_bg);
            headerCardProgress = rootView.findViewById(R.id.header_card_progress);
            headerCardArrow = rootView.findViewById(R.id.header_card_arrow);
            headerDes = rootView.findViewById(R.id.header_des);
            cellImageContainer = rootView.findViewById(R.id.nu_header_photo);
            cellDetailContainer = rootView.findViewById(R.id.cell_detail);
            cellInfoBottom = rootView.findViewById(R.id.cell_info);
            cellUpgradeBottom = rootView.findViewById(R.id.nu_header_upgrade);
            cellNumsBottom = rootView.findViewById(R.id.cell_nums);
        }

        void setHeaderUI() {
            // Reads the owned level and count for this card from the shared UpgradeInstance on
            // every bind, so the cell shows current possession rather than data stored in the
            // model.
            PossesModel possesModel = UpgradeInstance.instance.gotPossessModel();
            PossesModel.PossesCard possesCard = possesModel.gotPossesCard(cardName);

            Glide.with(itemView.getContext()).load(cardModel.gotCardImage()).into(headerImage);

            headerLevel.setText("Level " + possesCard.level);
            // Picks the badge drawable by name from rarity: a rarity of 0 gives card_level_bg1,
            // and 2 gives card_level_bg3.
            int drawableResId = ResUtil.instance.getResIdByName(String.format("card_level_bg%d", cardModel.getRarityInt() + 1), "drawable");
            headerLevel.setBackgroundResource(drawableResId);



            // Only the result's sign and the value -1 are used. Zero or more means an upgrade is
            // possible, exactly -1 means max level, and any other negative value falls to the
            // not-upgradable branch.
            int ret = UpgradeInstance.instance.tryUpgrade(cardName, false);
            canUpgrade = ret >= 0;
            boolean fullLevel = (ret == -1);

            if (fullLevel) {    // card is at max level
                // Width 0 empties the progress bar, and the upgrade button is taken out of the
                // layout.
                ViewGroup.LayoutParams lp = headerCardProgress.getLayoutParams();
                lp.width = 0;
                headerUpgradeContainer.setVisibility(View.GONE);
                headerCardNum.setText("Max Level");

                headerCardNumBg.setBackgroundResource(R.drawable.progres_bar_bg3);
                headerCardProgress.setBackgroundResource(R.drawable.progres_bar1);
                headerCardArrow.setImageResource(R.drawable.icon_up2);
            } else {
                int cardNumNeedForLevel = UpgradeInstance.instance.getCardNumNeedForLevel(possesCard.level, cardName);
                headerCardNum.setText(String.format("%d/%d", possesCard.num, cardNumNeedForLevel));
                headerCardNumBg.setBackgroundResource(R.drawable.progres_bar_bg2);

                // Multiplying by 1.0 forces floating-point division. Owning 30 of 50 gives 0.6,
                // and owning 70 of 50 is capped at 1.0 so the bar never exceeds its track.
                double ratio = possesCard.num * 1.0/cardNumNeedForLevel;
                ratio = Math.min(1.0, ratio);

                ViewGroup.LayoutParams lp = headerCardProgress.getLayoutParams();

                // The coin cost is shown whether or not the button is enabled; the two trailing
                // spaces pad the text.
                int coinsNeedForLevel = UpgradeInstance.instance.getCoinsNeedForLevel(possesCard.level, cardName);
                headerUpgradeGold.setText(coinsNeedForLevel + "  ");
                // The enabled and disabled states differ in the button background, track
                // background and arrow icon; the fill drawable is the same in both.
                if (canUpgrade) {
                    headerUpgradeContainer.setBackgroundResource(R.drawable.btn_update_bg_default);
                    headerCardNumBg.setBackgroundResource(R.drawable.progres_bar_bg1);
                    headerCardProgress.setBackgroundResource(R.drawable.progres_bar1);
                    headerCardArrow.setImageResource(R.drawable.icon_up1);
                } else {
                    headerUpgradeContainer.setBackgroundResource(R.drawable.btn_update_bg_disabled);
                    headerCardNumBg.setBackgroundResource(R.drawable.progres_bar_bg2);
                    headerCardProgress.setBackgroundResource(R.drawable.progres_bar1);
                    headerCardArrow.setImageResource(R.drawable.icon_up2);
                }

                // The bar is at most 80dp wide: a ratio of 0.6 gives 48dp, converted to pixels.
                lp.width = (int) (PxUtil.instance.dp2px(80) * ratio);
            }



            // Runs after canUpgrade has been recomputed, because the bottom panel depends on it.
            setBottomView();

            // Listeners are replaced on every bind, so on a recycled view they act on the card
            // bound last.
            cellImageContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showUpgrade = !showUpgrade;

                    setBottomView();
                }
            });

            cellDetailContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Assumes the item view was inflated with an Activity context. The card name
                    // reaches CardActivity through its static field, which is set before the
                    // activity starts.
                    Activity activity = (Activity) itemView.getContext();
                    CardActivity.cardName = cardName;
                    activity.startActivity(new Intent(activity, CardActivity.class));
                }
            });
        }

        /**
         * Three outcomes are possible. With showUpgrade off, only the counts panel shows. With it
         * on, an upgradable card shows the upgrade button and any other card shows the info text.
         * INVISIBLE keeps each panel's space, so the cell height never changes.
         */
        void setBottomView() {
            if (showUpgrade) {
                if (canUpgrade) {
                    cellInfoBottom.setVisibility(View.INVISIBLE);
                    cellUpgradeBottom.setVisibility(View.VISIBLE);
                } else {
                    cellInfoBottom.setVisibility(View.VISIBLE);
                    cellUpgradeBottom.setVisibility(View.INVISIBLE);
                }
                cellNumsBottom.setVisibility(View.INVISIBLE);
            } else {
                cellInfoBottom.setVisibility(View.INVISIBLE);
                cellUpgradeBottom.setVisibility(View.INVISIBLE);
                cellNumsBottom.setVisibility(View.VISIBLE);
            }
        }
    }

}
