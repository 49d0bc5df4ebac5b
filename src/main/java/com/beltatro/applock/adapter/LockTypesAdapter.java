/*
 * Draws each LockTypeImgModel as a padded ImageView and writes the chosen name to the preferences
 * through SupportedClass. The saved value is the only selection state: every getView reads it
 * back, so a click only has to save and call notifyDataSetChanged for all cells to be marked
 * again.
 */
package com.beltatro.applock.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.beltatro.applock.R;
import com.beltatro.applock.model.LockTypeImgModel;
import com.beltatro.applock.support.Constants;
import com.beltatro.applock.support.SupportedClass;

import java.util.ArrayList;

/**
 * The lock types grid: each cell shows its type's picture. Tapping a cell saves its name under
 * LOCK_TYPE_TYPE, and the cell of the saved type is marked.
 */
public class LockTypesAdapter extends BaseAdapter {

    Activity mActivity;
    ArrayList<LockTypeImgModel> allType;

    public LockTypesAdapter(Activity activity, ArrayList<LockTypeImgModel> allType) {
        this.mActivity = activity;
        this.allType = allType;
    }

    @Override
    public int getCount() {
        return allType.size();
    }

    @Override
    public Object getItem(int position) {
        return allType.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is cast straight to ImageView, so convertView must always be a cell made
        // by this adapter.
        ImageView cell = convertView == null ? new ImageView(mActivity) : (ImageView) convertView;
        final LockTypeImgModel type = allType.get(position);
        cell.setImageResource(type.getImg());
        cell.setPadding(24, 24, 24, 24);
        cell.setBackgroundResource(R.drawable.bg_cell);
        // Compared with the saved name on every bind; when nothing is saved getString gives null,
        // equals is false, and no cell is marked.
        cell.setActivated(type.getName().equals(SupportedClass.getString(Constants.LOCK_TYPE_TYPE)));
        // A new listener on every bind, so a recycled cell saves the type of its current position,
        // not an earlier one.
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SupportedClass.saveString(type.getName(), Constants.LOCK_TYPE_TYPE);
                notifyDataSetChanged();
            }
        });
        return cell;
    }
}
