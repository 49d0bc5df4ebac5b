package com.beltatro.applock.themes;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.beltatro.applock.R;
import com.beltatro.applock.custom.CustomTextView;

public class ThemeFragment2$$ViewBinder<T extends com.beltatro.applock.themes.ThemeFragment2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.list_themes, "field 'mThemesListing'");
    target.mThemesListing = (GridView) finder.castView(view, R.id.list_themes, "field 'mThemesListing'");
    view = (View) finder.findRequiredView(source, R.id.tvPermissionMsg, "field 'tvPermissionMsg'");
    target.tvPermissionMsg = (CustomTextView) finder.castView(view, R.id.tvPermissionMsg, "field 'tvPermissionMsg'");
  }

  @Override
  public void unbind(T target) {
    target.mThemesListing = null;
    target.tvPermissionMsg = null;
  }
}
