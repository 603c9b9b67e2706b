/*
 * Shows the player's owned cards in a four-column grid with ad rows mixed in, and re-sorts them
 * from a segment tab. rawList holds only cards in the current sort order. addAd copies it and
 * inserts ad placeholders to form adapterList, which feeds both CardAdapter and the span lookup. A
 * tab change sorts rawList in place and rebuilds adapterList, while the possession-change event
 * registered in onCreate reloads rawList from UpgradeInstance until onDestroy unregisters it.
 */
package com.prilaren.clashroyalesynthesis.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilaren.clashroyalesynthesis.R;
import com.prilaren.clashroyalesynthesis.data.UpgradeInstance;
import com.prilaren.clashroyalesynthesis.data.model.CardModel;
import com.prilaren.common.event.MainEventHandler;
import com.prilaren.common.event.MainEventInstance;
import com.prilaren.ui.manager.PISegmentManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class FragmentCards extends Fragment {
    RecyclerView recyclerView;
    PISegmentManager segmentManager;
    CardAdapter adapter;

    /**
     * adapterList is what the adapter and the span lookup index. It must therefore be replaced
     * together with the adapter data through resetData.
     */
    List<CardModel> rawList;
    List<CardModel> adapterList;

    @Override
    public void onCreate(Bundle saveBundle) {
        super.onCreate(saveBundle);

        MainEventInstance.instance.register("Event_Possess_Change_Key", this, new MainEventHandler.IEventListener() {
            @Override
            public void onEvent(Map<String, Object> dict) {
                // Reloads rawList from the possession model, so a sort chosen on the tab is not
                // reapplied here.
                adapterList = initAdapterList();
                adapter.resetData(adapterList);
            }
        });
    }

    @Override
    public void onDestroy() {
        MainEventInstance.instance.unregister("Event_Possess_Change_Key", this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_cards, container, false);

        initView(v);

        return v;
    }

    void initView(View rootView) {
        // Segment 0 starts selected, and the click index picks the comparator in
        // getSortComparator.
        segmentManager = new PISegmentManager(rootView.findViewById(R.id.sort_tab), 0,
                new PISegmentManager.SegmentListener() {
                    @Override
                    public void onClick(View view, int clickIndex) {
                        // rawList persists between clicks and Collections.sort is stable, so ties
                        // keep the previous order. For example, sorting by rarity after sorting by
                        // type leaves each rarity group ordered by type.
                        Collections.sort(rawList, getSortComparator(clickIndex));
                        adapterList = addAd();
                        adapter.resetData(adapterList);
                    }
                });

        recyclerView = rootView.findViewById(R.id.sort_recycle);
        adapterList = initAdapterList();
        adapter = new CardAdapter(adapterList);

        GridLayoutManager glm = new GridLayoutManager(getActivity(), 4);
        // Reads the field adapterList at call time, so the lookup follows each reset.
        glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // card cells take one column, ad cells span the full row
                return adapterList.get(position).viewType() == 0 ? 1 : 4;
            }
        });
        recyclerView.setLayoutManager(glm);
        recyclerView.setAdapter(adapter);

    }



    List<CardModel> initAdapterList() {
        rawList = UpgradeInstance.instance.gotPossessModel().gotPossesCardList();
        return addAd();
    }

    List<CardModel> addAd(){
        List<CardModel> ret = new ArrayList<>(rawList);

        // With 30 cards, rowCount = 29/4+1 = 8 and adCount = 7/3 = 2. The i=2 pass inserts at 16
        // (after row 4), then i=1 inserts at 4 (after row 1). Twelve or fewer cards give no ad,
        // and 0 cards gives rowCount 1 by integer division with adCount 0.
        int rowCount = (ret.size()-1)/4 + 1;
        int adCount = (rowCount - 1) / 3;
        int cardCount = ret.size();
        if (cardCount > 0){
            // insert an ad row after every third row of cards, from the back so indices stay valid
            for (int i = adCount; i >0; i--) {
                int rowIndex = (i-1)*3+1;
                int insertIndex = rowIndex*4;

                if (insertIndex >= cardCount){
                    ret.add(CardModel.newFBADModel());
                }else {
                    ret.add(insertIndex, CardModel.newFBADModel());
                }

            }
        }

        return ret;
    }

    /**
     * Index 0 restores catalog order by defaultIndex, 1 orders by type, 2 by rarity, and any other
     * index by cost. All orders are ascending, compared by integer difference.
     */
    private Comparator<CardModel> getSortComparator(int clickIndex) {
        if (clickIndex == 0)
            return new Comparator<CardModel>() {
                @Override
                public int compare(CardModel o1, CardModel o2) {
                    return o1.defaultIndex - o2.defaultIndex;
                }
            };
        else if (clickIndex == 1)
            return new Comparator<CardModel>() {
                @Override
                public int compare(CardModel o1, CardModel o2) {
                    return o1.getTypeInt() - o2.getTypeInt();
                }
            };
        else if (clickIndex == 2)
            return new Comparator<CardModel>() {
                @Override
                public int compare(CardModel o1, CardModel o2) {
                    return o1.getRarityInt() - o2.getRarityInt();
                }
            };
        else
            return new Comparator<CardModel>() {
                @Override
                public int compare(CardModel o1, CardModel o2) {
                    return o1.getCost() - o2.getCost();
                }
            };
    }
}
