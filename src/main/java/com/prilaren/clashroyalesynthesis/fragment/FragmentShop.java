/*
 * Shows the chest shop: two featured chests, a grid of the remaining chests and the current arena
 * banner. Each of these opens either the chest simulator or the arena picker. The chest list from
 * DataInstance is copied with entries 3 and 0 removed for the grid, and those two entries are
 * bound to the featured buttons. Every chest tap writes the chest index and the saved arena index
 * into SimulatorActivity's static fields before starting it.
 */
package com.prilaren.clashroyalesynthesis.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.prilaren.clashroyalesynthesis.ArenaActivity;
import com.prilaren.clashroyalesynthesis.R;
import com.prilaren.clashroyalesynthesis.SimulatorActivity;
import com.prilaren.clashroyalesynthesis.data.DataInstance;
import com.prilaren.clashroyalesynthesis.data.SPInstance;
import com.prilaren.clashroyalesynthesis.data.model.ArenaModel;
import com.prilaren.clashroyalesynthesis.data.model.ChestModel;
import com.prilaren.common.adapter.BaseModelAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentShop extends Fragment {
    GridView gridView;
    List<ChestModel> gridList;
    ImageView arenaIV;

    @Override
    public void onCreate(Bundle saveBundle) {
        super.onCreate(saveBundle);

        initData();
    }

    void initData() {
        // Removing from the copy leaves the shared list intact. Index 3 goes before index 0,
        // because removing 0 first would shift the list and drop the original entry 4. At least
        // four chests are needed, or remove throws.
        List<ChestModel> rawList = new ArrayList<>(DataInstance.instance.getChestList());
        rawList.remove(3);
        rawList.remove(0);

        gridList = new ArrayList<>(rawList);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_shop, container, false);

        initListener(v);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Loaded in onResume rather than at view creation, so an arena picked in ArenaActivity
        // shows on return. The saved index is used directly as a position in the arena list.
        ArenaModel arenaModel = DataInstance.instance.getArenaDefineLists().get(SPInstance.instance.getArenaIndex());
        Glide.with(this).load(arenaModel.gotArenaImage()).into(arenaIV);
    }

    void initListener(View rootView) {
        rootView.findViewById(R.id.shop_chest0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimulatorActivity.chestIndex = 0;// 是0 不是shop的index
                SimulatorActivity.arenaIndex = SPInstance.instance.getArenaIndex();
                Intent intent = new Intent(getActivity(), SimulatorActivity.class);
                startActivity(intent);
            }
        });

        rootView.findViewById(R.id.shop_chest1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimulatorActivity.chestIndex = 3;// 是3 不是shop的index
                SimulatorActivity.arenaIndex = SPInstance.instance.getArenaIndex();
                Intent intent = new Intent(getActivity(), SimulatorActivity.class);
                startActivity(intent);
            }
        });

        rootView.findViewById(R.id.shop_arena).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ArenaActivity.class));
            }
        });

        ImageView chest0IV = rootView.findViewById(R.id.shop_chest0_image);
        ImageView chest1IV = rootView.findViewById(R.id.shop_chest1_image);

        // These are the two entries removed from the grid in initData.
        Glide.with(this).load(DataInstance.instance.getChestList().get(0).gotImg()).into(chest0IV);
        Glide.with(this).load(DataInstance.instance.getChestList().get(3).gotImg()).into(chest1IV);

        gridView = rootView.findViewById(R.id.shop_gridview);
        gridView.setAdapter(new BaseModelAdapter(gridList));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses the chest's own index field, because the removals shift grid positions:
                // grid position 0 holds original entry 1.
                SimulatorActivity.chestIndex = gridList.get(position).index;
                SimulatorActivity.arenaIndex = SPInstance.instance.getArenaIndex();
                Intent intent = new Intent(getActivity(), SimulatorActivity.class);
                startActivity(intent);
            }
        });

        // Must be found here before onResume uses it. This arena image view is the same one that
        // opens ArenaActivity when tapped.
        arenaIV = rootView.findViewById(R.id.shop_arena);
    }
}
