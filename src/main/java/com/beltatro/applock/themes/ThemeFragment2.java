/*
 * Shows a grid of remote background images through ThemesPatternListAdapterNew, with a "default"
 * entry in front for the "lock" category. newInstance stores a category derived from the page
 * index in the arguments. onCreateView binds the views and runs performTask only once
 * WRITE_EXTERNAL_STORAGE is granted, either at once or from onRequestPermissionsResult.
 * performTask builds the download progress dialog and fills themePatternList once with 100
 * numbered image URLs, then bindListview attaches a new adapter. Refusing the permission closes
 * the host activity.
 */
package com.beltatro.applock.themes;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.beltatro.applock.R;
import com.beltatro.applock.adapter.ThemesPatternListAdapterNew;
import com.beltatro.applock.custom.CustomTextView;
import com.beltatro.applock.fragment.BaseFragment;
import com.beltatro.applock.model.ThemeModel;
import com.beltatro.applock.support.SupportedClass;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.romainpiel.shimmer.ShimmerTextView;

import java.util.ArrayList;

public class ThemeFragment2 extends BaseFragment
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
     * Maps page 0 to "lock" and page 1 to "hotmodels". Any other value, such as 5 or -1, falls
     * back to "lock".
     */
    public static String getCategoryName(int page)
    {
        String category;
        switch (page)
        {
            case 0:
                category = "lock";
                break;
            case 1:
                category = "hotmodels";
                break;
            default:
                category = "lock";
        }
        return category;
    }

    public static ThemeFragment2 newInstance(int page)
    {
        ThemeFragment2 themeFragment2 = new ThemeFragment2();
        Bundle bundle = new Bundle();
        bundle.putString("category", getCategoryName(page));
        themeFragment2.setArguments(bundle);
        return themeFragment2;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_theme, container, false);
        ButterKnife.bind(this, view);
        // Until storage permission is granted, the grid stays empty under tvPermissionMsg.
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
        {
            // The request code 111 must match the case in onRequestPermissionsResult. Because the
            // fragment's own requestPermissions is used, the result comes back to this fragment.
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 111);
        }
        else
        {
            performTask();
        }
        return view;
    }
    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        switch (requestCode)
        {
            case 111:
                // An empty grantResults, which Android gives when the request is interrupted,
                // counts as a denial.
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    Log.d("task perform","called");
                    performTask();
                }
                else
                {
                    Toast.makeText(mActivity,R.string.txt_not_give_external_storage_permission,Toast.LENGTH_SHORT).show();
                    // Denial ends the whole host activity, not just this fragment.
                    mActivity.finish();
                }
                break;
            default:
                break;
        }
    }


    public void performTask()
    {
        mProgressDialog = SupportedClass.getDialog(R.layout.dialog_download_theme, mActivity);
        mDonutProgressbar = mProgressDialog.findViewById(R.id.donut_progress);
        mCancelProgressClick = mProgressDialog.findViewById(R.id.cancelDialog);
        // Filling only an empty list keeps a recreated view from doubling the entries. "lock"
        // yields 101 entries and "hotmodels" yields 100.
        if (themePatternList.isEmpty())
        {
            try
            {
                // This needs arguments with a category, as newInstance sets. If they are missing,
                // the exception is caught before anything is added, and an empty grid is bound.
                if (getArguments().getString("category").equals("lock"))
                {
                    ThemeModel mDefaultThemeModel = new ThemeModel();
                    mDefaultThemeModel.setmThemeName("default");
                    themePatternList.add(mDefaultThemeModel);
                }

                // i runs from 1 to 100. For i = 7 the URL is the main_s3_path string followed by
                // "7.jpg", the name is "Background 7", and that same URL serves as both image and
                // thumbnail.
                for (int i = 1; i < 101; i++)
                {
                    String imgUrl = getString(R.string.main_s3_path) + i + ".jpg";
                    ThemeModel mThemeModel = new ThemeModel();
                    mThemeModel.setThemeImg(imgUrl);
                    mThemeModel.setmThemeName("Background " + i);
                    mThemeModel.setmThemeThumbnail(imgUrl);
                    themePatternList.add(mThemeModel);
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
        tvPermissionMsg.setVisibility(View.GONE);
        // A new adapter is created on every call and gets the dialog views that performTask just
        // built.
        themesListAdapter = new ThemesPatternListAdapterNew(mActivity, themePatternList, mProgressDialog, mDonutProgressbar, mCancelProgressClick);
        mThemesListing.setAdapter(themesListAdapter);

    }

    public void updateListView()
    {
        // changeThemeName runs before notifyDataSetChanged, so the redraw uses the adapter's
        // updated state.
        if (themesListAdapter != null)
        {
            themesListAdapter.changeThemeName();
            themesListAdapter.notifyDataSetChanged();
        }
        else
        {
            // Without an adapter, one is built anyway but only attached when the grid is bound.
            // Otherwise it waits until bindListview replaces it.
            themesListAdapter = new ThemesPatternListAdapterNew(mActivity, themePatternList, mProgressDialog, mDonutProgressbar, mCancelProgressClick);
            if (mThemesListing != null)
            {
                mThemesListing.setAdapter(themesListAdapter);
            }
        }

    }
}
