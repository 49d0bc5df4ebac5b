/*
 * Shows a grid of themes through ThemesPatternListAdapterNew: a "default" entry first, then the
 * downloaded themes loaded from SupportedClass. onCreateView binds the views, then calls
 * performTask. performTask creates the download progress dialog, fills themePatternList if it is
 * empty, and hands everything to bindListview, which attaches a new adapter. The adapter receives
 * the dialog together with its donut progress and cancel views. themePatternList belongs to the
 * fragment instance, so it outlives any one view. updateListView later refreshes the current
 * adapter, or creates one if none exists.
 */
package com.beltatro.applock.themes;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.beltatro.applock.R;
import com.beltatro.applock.adapter.ThemesPatternListAdapterNew;
import com.beltatro.applock.custom.CustomTextView;
import com.beltatro.applock.fragment.BaseFragment;
import com.beltatro.applock.model.ThemeModel;
import com.beltatro.applock.support.Constants;
import com.beltatro.applock.support.SupportedClass;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.romainpiel.shimmer.ShimmerTextView;

import java.util.ArrayList;

public class DownloadThemeFragment extends BaseFragment
{
    @Bind(R.id.list_themes) GridView mThemesListing;
    Dialog mProgressDialog;
    @Bind(R.id.tvPermissionMsg) CustomTextView tvPermissionMsg;
    public ShimmerTextView mCancelProgressClick;
    public DonutProgress mDonutProgressbar;
    ThemesPatternListAdapterNew themesListAdapter;
    public ArrayList<ThemeModel> themePatternList = new ArrayList<>();

    @Override
    public void onResume()
    {
        Log.e("onResume", "called");
        super.onResume();
    }

    /**
     * Every instance gets category "download", whatever page is passed.
     */
    public static DownloadThemeFragment newInstance(int page)
    {
        DownloadThemeFragment mDownloadThemeFragment = new DownloadThemeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("category", "download");
        mDownloadThemeFragment.setArguments(bundle);
        return mDownloadThemeFragment;
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_theme, container, false);
        // Binding must come before performTask, because bindListview uses mThemesListing and
        // tvPermissionMsg, which stay null until bound.
        ButterKnife.bind(this, view);
        performTask();
        return view;
    }


    public void performTask()
    {
        // Each call builds a new dialog and replaces the dialog, progress and cancel fields that
        // the new adapter will receive.
        mProgressDialog = SupportedClass.getDialog(R.layout.dialog_download_theme, mActivity);
        mDonutProgressbar = mProgressDialog.findViewById(R.id.donut_progress);
        mCancelProgressClick = mProgressDialog.findViewById(R.id.cancelDialog);
        // Because the list outlives the view, this guard stops duplicates when the view is
        // recreated. With 3 downloaded themes the list stays at 4 entries rather than growing to
        // 8.
        if (themePatternList.isEmpty())
        {
            // If the lookup throws, or returns null so that size() throws, the exception is
            // caught. The list then holds only the default entry, and the grid is still bound.
            try
            {
                ThemeModel mDefaultThemeModel = new ThemeModel();
                mDefaultThemeModel.setmThemeName("default");
                themePatternList.add(mDefaultThemeModel);
                ArrayList<ThemeModel> downloadedThemeList = SupportedClass.getArraylistDownloadTheme(Constants.DOWNLOAD_THEMES);
                for (int i = 0; i < downloadedThemeList.size(); i++)
                {
                    themePatternList.add(downloadedThemeList.get(i));
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        bindListview();
    }

    private void bindListview()
    {
        // This fragment has no permission check, so the permission message is always hidden.
        tvPermissionMsg.setVisibility(View.GONE);
        themesListAdapter = new ThemesPatternListAdapterNew(mActivity, themePatternList, mProgressDialog, mDonutProgressbar, mCancelProgressClick);
        mThemesListing.setAdapter(themesListAdapter);

    }

    public void updateListView()
    {
        // changeThemeName runs before notifyDataSetChanged, so the grid redraws with the adapter's
        // updated state.
        if (themesListAdapter != null)
        {
            themesListAdapter.changeThemeName();
            themesListAdapter.notifyDataSetChanged();
        }
        else
        {
            // Before the view is bound, the adapter is still built but only attached when the grid
            // exists. A later bindListview replaces it.
            themesListAdapter = new ThemesPatternListAdapterNew(mActivity, themePatternList, mProgressDialog, mDonutProgressbar, mCancelProgressClick);
            if (mThemesListing != null)
            {
                mThemesListing.setAdapter(themesListAdapter);
            }
        }

    }
}
