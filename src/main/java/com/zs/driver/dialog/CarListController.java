/*
 * Shows a dialog listing the driver's cars, with links to add or manage cars. onInitView binds the
 * views, wires the throttled buttons, and fills a RecyclerView through CarListAdapter with the
 * list passed to the constructor. Choosing a row dismisses the dialog and reports the car and its
 * position to the listener set by setCarOnItemClickListener. Each row's check icon follows that
 * Car's isSelect flag at the moment the row is bound.
 */
package com.zs.driver.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding3.view.RxView;
import com.zs.bean.mine.car.Car;
import com.zs.driver.R;
import com.zs.driver.account.EditCarActivity;
import com.zs.driver.account.ManagerCarActivity;
import com.zs.driver.utils.Launcher;
import com.zs.driver.utils.OnItemClickListener;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class CarListController extends SmartDialog.CustomViewController {
    @BindView(R.id.closePage)
    ImageView mClosePage;
    /**
     * This id comes from production.tleva.driver.R rather than com.zs.driver.R like the other ids;
     * the binding class uses the same one.
     */
    @BindView(production.tleva.driver.R.id.recycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.managerCar)
    TextView mManagerCar;
    @BindView(R.id.addCar)
    TextView mAddCar;

    private List<Car> mCarList;
    private Context mContext;
    private OnItemClickListener<Car> mCarOnItemClickListener;

    public void setCarOnItemClickListener(OnItemClickListener<Car> carOnItemClickListener) {
        mCarOnItemClickListener = carOnItemClickListener;
    }

    public CarListController(Context context, List<Car> carList) {
        mContext = context;
        mCarList = carList;
    }

    @Override
    protected View onCreateView() {
        return LayoutInflater.from(mContext).inflate(R.layout.dialog_car_list, null);
    }

    @Override
    protected void onInitView(View view, SmartDialog smartDialog) {
        ButterKnife.bind(this, view);
        // Each button dismisses the dialog first. Add and manage then start their activity from
        // mContext, while close only dismisses. Taps within one second of the first are ignored.
        RxView.clicks(mAddCar).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    smartDialog.dismiss();
                    Launcher.with(mContext, EditCarActivity.class).execute();
                });
        RxView.clicks(mManagerCar).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    smartDialog.dismiss();
                    Launcher.with(mContext, ManagerCarActivity.class)
                            .execute();
                });
        RxView.clicks(mClosePage).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> smartDialog.dismiss());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecycleView.setLayoutManager(linearLayoutManager);
        CarListAdapter carListAdapter = new CarListAdapter();
        mRecycleView.setAdapter(carListAdapter);
        carListAdapter.setList(mCarList);
        carListAdapter.setOnItemClickListener((adapter, v, position) -> {
            // If the item is null, the dialog stays open and the listener is not called.
            Car car = (Car) adapter.getItem(position);
            if (car != null) {
                smartDialog.dismiss();
                if (mCarOnItemClickListener != null) {
                    // Position is the adapter position, for example 0 for the first row.
                    mCarOnItemClickListener.onItemClick(position, car);
                }
            }
        });
    }

    /**
     * Binds each row from row_dialog_car_list. Make and plate are shown as "Make(Plate)", for
     * example "Toyota(AB123)", and the status icon is visible only for a car whose isSelect flag
     * is set.
     */
    private static class CarListAdapter extends BaseQuickAdapter<Car, BaseViewHolder> {

        public CarListAdapter() {
            super(R.layout.row_dialog_car_list);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Car car) {
            TextView carInfo = baseViewHolder.getView(R.id.carInfo);
            ImageView status = baseViewHolder.getView(R.id.status);
            carInfo.setText(car.getMake() + "(" + car.getLicencePlate() + ")");
            if (car.isSelect()) {
                status.setVisibility(View.VISIBLE);
            } else {
                status.setVisibility(View.GONE);
            }
        }
    }
}
