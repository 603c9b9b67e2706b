// Stand-in for the maker's library: a list adapter whose models make their cells.
package com.prilaren.common.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.prilaren.common.init.UtilsInitiator;

import java.util.ArrayList;
import java.util.List;

public class BaseModelAdapter extends ArrayAdapter<BaseModelAdapter.IModel> {
    public interface IModel {
        View gotView(View convertView, ViewGroup parent);
    }

    public BaseModelAdapter(List<? extends IModel> models) {
        super(UtilsInitiator.instance.getApplicationContext(), 0, new ArrayList<IModel>(models));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItem(position).gotView(convertView, parent);
    }
}
