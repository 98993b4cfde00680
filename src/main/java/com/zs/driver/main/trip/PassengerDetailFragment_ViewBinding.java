/*
 * Looks up twelve views by id inside a given root view and stores each one, cast to its expected
 * type, in a field of a PassengerDetailFragment; unbind sets those same fields back to null. The
 * constructor must run before the fragment uses the fields. Unbind works once per binding, because
 * a second call finds no target and throws.
 */
package com.zs.driver.main.trip;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zs.driver.R;
import com.zs.driver.view.SlideButton;

public class PassengerDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so null marks a binding that was already
   * cleared.
   */
  private PassengerDetailFragment target;

  /**
   * There is only this two-argument form, so the caller must pass the root view that contains
   * these ids.
   */
  public PassengerDetailFragment_ViewBinding(PassengerDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view has another class, and the
    // message names the field, so a layout mismatch fails here rather than at first use.
    target.mPassengerHeadImage = Utils.findRequiredViewAsType(source, R.id.passengerHeadImage, "field 'mPassengerHeadImage'", ImageView.class);
    target.mPassengerName = Utils.findRequiredViewAsType(source, R.id.passengerName, "field 'mPassengerName'", TextView.class);
    target.mDistance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'mDistance'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'mRatingBar'", AppCompatRatingBar.class);
    target.mRating = Utils.findRequiredViewAsType(source, R.id.rating, "field 'mRating'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mTelephoneController = Utils.findRequiredViewAsType(source, R.id.telephoneController, "field 'mTelephoneController'", ImageView.class);
    target.mChatController = Utils.findRequiredViewAsType(source, R.id.chatController, "field 'mChatController'", ImageView.class);
    target.mNavigationController = Utils.findRequiredViewAsType(source, R.id.navigationController, "field 'mNavigationController'", ImageView.class);
    target.mCancelController = Utils.findRequiredViewAsType(source, R.id.cancelController, "field 'mCancelController'", ImageView.class);
    target.mTopActionContainer = Utils.findRequiredViewAsType(source, R.id.topActionContainer, "field 'mTopActionContainer'", ViewGroup.class);
    target.mSlideButton = Utils.findRequiredViewAsType(source, R.id.slideButton, "field 'mSlideButton'", SlideButton.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared before the views are nulled, so a
    // repeat call reaches the null check and throws IllegalStateException.
    PassengerDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPassengerHeadImage = null;
    target.mPassengerName = null;
    target.mDistance = null;
    target.mRatingBar = null;
    target.mRating = null;
    target.mTime = null;
    target.mTelephoneController = null;
    target.mChatController = null;
    target.mNavigationController = null;
    target.mCancelController = null;
    target.mTopActionContainer = null;
    target.mSlideButton = null;
  }
}
