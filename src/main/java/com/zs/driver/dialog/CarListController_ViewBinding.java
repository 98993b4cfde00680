/*
 * Looks up CarListController's close icon, recycler view and two text buttons in the inflated
 * layout and assigns them to its fields. unbind then clears all four.
 */
package com.zs.driver.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zs.driver.R;

public class CarListController_ViewBinding implements Unbinder {
  private CarListController target;

  public CarListController_ViewBinding(CarListController target, View source) {
    this.target = target;

    target.mClosePage = Utils.findRequiredViewAsType(source, R.id.closePage, "field 'mClosePage'", ImageView.class);
    // The recycleView id comes from production.tleva.driver.R, matching the @BindView on the
    // field.
    target.mRecycleView = Utils.findRequiredViewAsType(source, production.tleva.driver.R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
    target.mManagerCar = Utils.findRequiredViewAsType(source, R.id.managerCar, "field 'mManagerCar'", TextView.class);
    target.mAddCar = Utils.findRequiredViewAsType(source, R.id.addCar, "field 'mAddCar'", TextView.class);
  }

  @Override
  public void unbind() {
    CarListController target = this.target;
    // A second unbind throws IllegalStateException instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClosePage = null;
    target.mRecycleView = null;
    target.mManagerCar = null;
    target.mAddCar = null;
  }
}
