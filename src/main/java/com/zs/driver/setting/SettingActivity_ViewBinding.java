/*
 * Connects SettingActivity's twelve view fields to views in its layout. The one-argument
 * constructor searches the window's decor view, so views anywhere in the window are found. Every
 * lookup goes through findRequiredViewAsType, which fails when an id is missing or its view has
 * the wrong type. A binding failure therefore shows up as soon as the binding is built, not later
 * as a null field. unbind clears both the target reference and every field, and a second call
 * throws.
 */
package com.zs.driver.setting;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zs.driver.R;
import com.zs.driver.view.IconTextRow;
import com.zs.driver.view.TitleBar;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Each string names the field in the failure message, so a bad layout points straight at the
    // broken field.
    target.mPersonalInfo = Utils.findRequiredViewAsType(source, R.id.personalInfo, "field 'mPersonalInfo'", IconTextRow.class);
    target.mChangeLanguage = Utils.findRequiredViewAsType(source, R.id.changeLanguage, "field 'mChangeLanguage'", IconTextRow.class);
    target.mModifyPassword = Utils.findRequiredViewAsType(source, R.id.modifyPassword, "field 'mModifyPassword'", IconTextRow.class);
    target.mCarManager = Utils.findRequiredViewAsType(source, R.id.carManager, "field 'mCarManager'", IconTextRow.class);
    target.mManagerFile = Utils.findRequiredViewAsType(source, R.id.managerFile, "field 'mManagerFile'", IconTextRow.class);
    target.mConnect = Utils.findRequiredViewAsType(source, R.id.connect, "field 'mConnect'", IconTextRow.class);
    target.mAboutUs = Utils.findRequiredViewAsType(source, R.id.aboutUs, "field 'mAboutUs'", IconTextRow.class);
    target.mPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.privacyPolicy, "field 'mPrivacyPolicy'", IconTextRow.class);
    target.mLaw = Utils.findRequiredViewAsType(source, R.id.law, "field 'mLaw'", IconTextRow.class);
    target.mAppVersion = Utils.findRequiredViewAsType(source, R.id.appVersion, "field 'mAppVersion'", IconTextRow.class);
    target.mLogout = Utils.findRequiredViewAsType(source, R.id.logout, "field 'mLogout'", IconTextRow.class);
    // Only the title bar's id comes from production.tleva.driver.R; every other id here comes from
    // com.zs.driver.R.
    target.mTitleBar = Utils.findRequiredViewAsType(source, production.tleva.driver.R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Clearing target first makes any later unbind call hit this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the activity from holding views after unbind, and any later use of
    // a field finds null.
    target.mPersonalInfo = null;
    target.mChangeLanguage = null;
    target.mModifyPassword = null;
    target.mCarManager = null;
    target.mManagerFile = null;
    target.mConnect = null;
    target.mAboutUs = null;
    target.mPrivacyPolicy = null;
    target.mLaw = null;
    target.mAppVersion = null;
    target.mLogout = null;
    target.mTitleBar = null;
  }
}
