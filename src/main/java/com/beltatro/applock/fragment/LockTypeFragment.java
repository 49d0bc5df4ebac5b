/*
 * Shows the available lock shapes as a grid. onCreateView inflates the layout, binds the grid,
 * fills a list of four image-and-name models and hands it to LockTypesAdapter. onResume tells the
 * hosting drawer activity to mark this screen's menu entry.
 */
package com.beltatro.applock.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.beltatro.applock.MainDrawerActivity1;
import com.beltatro.applock.R;
import com.beltatro.applock.adapter.LockTypesAdapter;
import com.beltatro.applock.model.LockTypeImgModel;

import java.util.ArrayList;

public class LockTypeFragment extends BaseFragment {

    LockTypesAdapter lockTypesAdapter;
    ArrayList<LockTypeImgModel> allType;
    @Bind(R.id.list_lock_types)
    GridView mLockTypeGrid;

    @Override
    public void onResume() {
        ((MainDrawerActivity1) mActivity).assignCurrentCheckItem(3);
        super.onResume();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lock_type_grid, container, false);
        ButterKnife.bind(this, view);

        // The order of these calls sets each model's grid position: position 0 is ROUND_PIN and
        // position 3 is STAR_PIN.
        allType = new ArrayList<>();
        allType.add(new LockTypeImgModel(R.drawable.ic_round_bg, "ROUND_PIN"));
        allType.add(new LockTypeImgModel(R.drawable.ic_square_bg, "RECT_PIN"));
        allType.add(new LockTypeImgModel(R.drawable.ic_heart_bg, "HEART_PIN"));
        allType.add(new LockTypeImgModel(R.drawable.ic_star_bg, "STAR_PIN"));

        lockTypesAdapter = new LockTypesAdapter(mActivity, allType);
        mLockTypeGrid.setAdapter(lockTypesAdapter);
        return view;
    }
}
