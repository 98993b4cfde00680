/*
 * Shows the driver's vehicles in a pull-to-refresh list and routes each row's actions. The
 * presenter's query_driver_vehicle_list runs from initView, on every onResume, on a pull and after
 * a successful delete. Its answer comes back through on_query_driver_vehicle_list_callback, which
 * fills CarListAdapter. The add button on the empty view and the title bar's right icon open
 * EditCarActivity with no car. A row's buttons open ManagerFileActivity or EditCarActivity with
 * the Car as the "car" extra, or ask for confirmation before del_driver_vehicle. initListener uses
 * the adapter and the empty-view button built in initView, so initView has to run first.
 */
package com.zs.driver.account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding3.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zs.bean.mine.car.Car;
import com.zs.driver.account.contract.ManagerCarContract;
import com.zs.driver.account.presenter.ManagerCarPresenter;
import com.zs.driver.base.BaseNetWorkActivity;
import com.zs.driver.dialog.CustomDialogController;
import com.zs.driver.dialog.SmartDialog;
import com.zs.driver.utils.DrawableHelper;
import com.zs.driver.utils.Launcher;
import com.zs.driver.utils.OnDialogClickListener;
import com.zs.driver.view.TitleBar;

import java.util.List;
import java.util.concurrent.TimeUnit;

import production.tleva.driver.R;

public class ManagerCarActivity extends BaseNetWorkActivity<ManagerCarPresenter> implements ManagerCarContract.View {

    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Created once in initView and kept for every reload, so each result replaces its data through
     * setList instead of swapping adapters.
     */
    private CarListAdapter mCarListAdapter;
    /**
     * Inflated once without a parent and handed to the adapter only when a load returns no cars;
     * mAddCar is looked up inside it.
     */
    private View mEmptyView;
    private TextView mAddCar;

    @Override
    protected ManagerCarPresenter createPresenter() {
        return new ManagerCarPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mCarListAdapter = new CarListAdapter(this);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setAdapter(mCarListAdapter);
        mEmptyView = LayoutInflater.from(this).inflate(com.zs.driver.R.layout.layout_empty_car, null);
        mAddCar = mEmptyView.findViewById(com.zs.driver.R.id.addCar);
        // Only pull-to-refresh is used, because the whole list comes back in one response, so
        // load-more is switched off.
        mSmartRefreshLayout.setEnableLoadMore(false);
        // First load; onResume below sends the same query each time the screen comes back to the
        // front.
        getPresenter().query_driver_vehicle_list();
    }

    /**
     * CheckResult is suppressed because the Disposable returned by each subscribe is not kept.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void initListener() {
        super.initListener();
        // throttleFirst lets the first tap through and drops further taps within one second, so a
        // quick double tap opens EditCarActivity once; no "car" extra is put here, unlike
        // editCarInfo.
        RxView.clicks(mAddCar).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            Launcher.with(this, EditCarActivity.class).execute();
        });
        RxView.clicks(mTitleBar.getRightImageView()).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            Launcher.with(this, EditCarActivity.class).execute();
        });
        // Only the views registered here reach onItemChildClick below; an ID compared there but
        // left out of this call would never fire.
        mCarListAdapter.addChildClickViewIds(com.zs.driver.R.id.uploadFile, com.zs.driver.R.id.edit,
                com.zs.driver.R.id.delete);
        mCarListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The Car is fetched by the tapped position, and the null check skips the dispatch
                // when no item comes back.
                Car car = (Car) adapter.getItem(position);
                if (car != null) {
                    if (view.getId() == com.zs.driver.R.id.uploadFile) {
                        uploadFile(car);
                    } else if (view.getId() == com.zs.driver.R.id.edit) {
                        editCarInfo(car);
                    } else if (view.getId() == com.zs.driver.R.id.delete) {
                        deleteCar(car);
                    }
                }
            }
        });
        // A pull reloads the full list; finishRefresh in the callback stops the spinner.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            getPresenter().query_driver_vehicle_list();
        });
    }

    private void uploadFile(Car car) {
        Launcher.with(this, ManagerFileActivity.class).putExtra("car", car).execute();
    }

    private void editCarInfo(Car car) {
        Launcher.with(this, EditCarActivity.class).putExtra("car", car).execute();
    }

    /**
     * Builds a confirm dialog; only the positive button asks the presenter to delete, and the list
     * reload then waits for del_driver_vehicle to report success.
     */
    private void deleteCar(Car car) {
        CustomDialogController customDialogController = new CustomDialogController(this);
        customDialogController.setTitleText(com.zs.driver.R.string.删除);
        customDialogController.setMessageText(com.zs.driver.R.string.确认吗);
        // The click listener is set right after show; both happen inside this method, before any
        // tap on the dialog can be handled.
        SmartDialog.solo(this).setCustomViewController(customDialogController).show();
        customDialogController.setOnDialogClickListener(new OnDialogClickListener<Object, Object>() {
            @Override
            public void onPositive(Object extra, SmartDialog dialog) {
                // dialog is checked for null before it is dismissed, and the delete request is
                // sent in either case.
                if (dialog != null)
                    dialog.dismiss();
                getPresenter().del_driver_vehicle(car);
            }

            @Override
            public void onNegative(Object extra, SmartDialog dialog) {
                if (dialog != null)
                    dialog.dismiss();
            }
        });
    }

    @Override
    public void on_query_driver_vehicle_list_callback(List<Car> carList) {
        mCarListAdapter.setList(carList);
        mSmartRefreshLayout.finishRefresh();
        // The empty view is set only for a null or empty list; once set, the adapter keeps it and
        // shows it whenever its data is empty.
        if (carList == null || carList.isEmpty()) {
            mCarListAdapter.setEmptyView(mEmptyView);
        }
    }

    @Override
    public void del_driver_vehicle(Car car, boolean success) {
        // The list is reloaded only on success. A failed delete leaves the rows as they are.
        if (success) {
            getPresenter().query_driver_vehicle_list();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPresenter().query_driver_vehicle_list();
    }

    @Override
    protected int getLayoutResID() {
        return com.zs.driver.R.layout.activity_car_list;
    }

    /**
     * Binds one row_car_list row per Car: three coloured action buttons plus the make, the plate
     * and a status label.
     */
    private static class CarListAdapter extends BaseQuickAdapter<Car, BaseViewHolder> {
        /**
         * The activity passes itself here; it is used for strings and colours.
         */
        private Context mContext;

        public CarListAdapter(Context context) {
            super(com.zs.driver.R.layout.row_car_list);
            this.mContext = context;
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, Car car) {
            TextView carModel = baseViewHolder.getView(com.zs.driver.R.id.carModel);
            TextView carStatus = baseViewHolder.getView(com.zs.driver.R.id.carStatus);
            TextView carPle = baseViewHolder.getView(com.zs.driver.R.id.carPle);
            TextView uploadFile = baseViewHolder.getView(com.zs.driver.R.id.uploadFile);
            TextView edit = baseViewHolder.getView(com.zs.driver.R.id.edit);
            TextView delete = baseViewHolder.getView(com.zs.driver.R.id.delete);
            uploadFile.setBackground(getBg(com.zs.driver.R.color.colorPrimaryDark));
            edit.setBackground(getBg(com.zs.driver.R.color.bg_21B68A));
            delete.setBackground(getBg(com.zs.driver.R.color.bg_E94F4F));
            carModel.setText(car.getMake());
            carPle.setText(car.getLicencePlate());
            // Calling equalsIgnoreCase on the literal also covers a null status, which falls to
            // the else branch like any other value; e.g. "ACTIVE" counts as active, "pending" does
            // not.
            if ("active".equalsIgnoreCase(car.getStatus())) {
                carStatus.setText(mContext.getString(com.zs.driver.R.string.激活));
                carStatus.setTextColor(ContextCompat.getColor(mContext, com.zs.driver.R.color.bg_21B68A));
            } else {
                carStatus.setText(mContext.getString(com.zs.driver.R.string.待用));
                carStatus.setTextColor(ContextCompat.getColor(mContext, com.zs.driver.R.color.b5));
            }
        }

        /**
         * Resolves the colour resource to a colour int and builds a new drawable on each call, so
         * every bind creates fresh backgrounds.
         */
        private Drawable getBg(int resColor) {
            return DrawableHelper.getRectangleDrawable(ContextCompat.getColor(mContext, resColor), 15);
        }

    }
}
