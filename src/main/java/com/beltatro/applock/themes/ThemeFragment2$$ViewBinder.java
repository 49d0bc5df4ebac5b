/*
 * Connects ThemeFragment2's grid and permission-message fields to views in its inflated layout,
 * and nulls them on unbind. It is called from ButterKnife.bind in onCreateView.
 */
package com.beltatro.applock.themes;

import android.view.View;

import butterknife.ButterKnife;

import com.beltatro.applock.R;

public class ThemeFragment2$$ViewBinder<T extends ThemeFragment2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is absent.
    view = finder.findRequiredView(source, R.id.list_themes, "field 'mThemesListing'");
    target.mThemesListing = finder.castView(view, R.id.list_themes, "field 'mThemesListing'");
    view = finder.findRequiredView(source, R.id.tvPermissionMsg, "field 'tvPermissionMsg'");
    target.tvPermissionMsg = finder.castView(view, R.id.tvPermissionMsg, "field 'tvPermissionMsg'");
  }

  @Override
  public void unbind(T target) {
    target.mThemesListing = null;
    target.tvPermissionMsg = null;
  }
}
