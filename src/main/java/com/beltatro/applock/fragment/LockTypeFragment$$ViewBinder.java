/*
 * Implements Butter Knife's binder for LockTypeFragment. bind finds the required grid by id and
 * stores it in mLockTypeGrid, throwing an exception that names the field if the layout lacks it;
 * unbind clears the field.
 */
package com.beltatro.applock.fragment;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.beltatro.applock.R;

public class LockTypeFragment$$ViewBinder<T extends LockTypeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_lock_types, "field 'mLockTypeGrid'");
    target.mLockTypeGrid = finder.castView(view, R.id.list_lock_types, "field 'mLockTypeGrid'");
  }

  @Override public void unbind(T target) {
    target.mLockTypeGrid = null;
  }
}
