/*
 * Implements Butter Knife's binder for NotificationFragment. bind looks up five views by id,
 * assigns them to the fragment's fields and wires two of them as click targets. unbind sets every
 * field back to null, so the fragment holds no views after its view is gone. Each lookup is
 * required and throws an exception naming the field if the id is missing.
 */
package com.beltatro.applock.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.beltatro.applock.R;
import com.beltatro.applock.custom.CustomTextView;

public class NotificationFragment$$ViewBinder<T extends NotificationFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.allow_notificatio_layout, "field 'mAllowNotificationLayout'");
    target.mAllowNotificationLayout = finder.castView(view, R.id.allow_notificatio_layout, "field 'mAllowNotificationLayout'");
    view = finder.findRequiredView(source, R.id.already_allow_notification, "field 'mAlreadyAllowNotificationLayout'");
    target.mAlreadyAllowNotificationLayout = finder.castView(view, R.id.already_allow_notification, "field 'mAlreadyAllowNotificationLayout'");
    view = finder.findRequiredView(source, R.id.btn_switch_on, "field 'mEnableNow' and method 'enableNotificationLock'");
    target.mEnableNow = finder.castView(view, R.id.btn_switch_on, "field 'mEnableNow'");
    // DebouncingOnClickListener drops a repeat click that arrives before the first one has been
    // handled, so a quick double tap calls enableNotificationLock once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.enableNotificationLock();
        }
      });
    view = finder.findRequiredView(source, R.id.btnEnableSettingNow, "field 'mAllowNotificationPermission' and method 'getPermission'");
    target.mAllowNotificationPermission = finder.castView(view, R.id.btnEnableSettingNow, "field 'mAllowNotificationPermission'");
    // The settings button is wired to getPermission in the same debounced way.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.getPermission();
        }
      });
    view = finder.findRequiredView(source, R.id.text3, "field 'mNotificationtextChange'");
    target.mNotificationtextChange = finder.castView(view, R.id.text3, "field 'mNotificationtextChange'");
  }

  @Override public void unbind(T target) {
    target.mAllowNotificationLayout = null;
    target.mAlreadyAllowNotificationLayout = null;
    target.mEnableNow = null;
    target.mAllowNotificationPermission = null;
    target.mNotificationtextChange = null;
  }
}
