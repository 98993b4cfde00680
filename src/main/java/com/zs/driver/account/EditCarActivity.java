/*
 * A form that adds a new driver vehicle or edits an existing one. A Car passed as the "car" extra
 * fills the form and switches the title. Car types are fetched on start and fill two rows, while
 * makes and models are fetched when their rows are tapped and picked in a searchable bottom
 * dialog. The year comes from a picker that shows only the year. Submit checks the fields in a
 * fixed order and sends one insert-or-update request. A reply carrying a new vehicle id leads to
 * ManagerFileActivity for that vehicle.
 */
package com.zs.driver.account;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.jakewharton.rxbinding3.view.RxView;
import com.zs.baseutils.DateUtil;
import com.zs.bean.mine.car.Car;
import com.zs.bean.mine.car.CarInfo;
import com.zs.bean.mine.car.CarMake;
import com.zs.bean.mine.car.CarModel;
import com.zs.bean.mine.car.CarType;
import com.zs.driver.R;
import com.zs.driver.account.contract.EditCarContract;
import com.zs.driver.account.presenter.EditCarPresenter;
import com.zs.driver.base.BaseNetWorkActivity;
import com.zs.driver.dataprovider.request.account.Insert_or_update_driver_vehicle_request;
import com.zs.driver.dataprovider.request.account.Query_car_model_list_request;
import com.zs.driver.dialog.SingleAndSearchDialogController;
import com.zs.driver.dialog.SmartDialog;
import com.zs.driver.utils.Launcher;
import com.zs.driver.utils.PickerManager;
import com.zs.driver.utils.ToastUtils;
import com.zs.driver.view.IconTextRow;
import com.zs.driver.view.TitleBar;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class EditCarActivity extends BaseNetWorkActivity<EditCarPresenter> implements EditCarContract.View {
    @BindView(production.tleva.driver.R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.pinPai)
    IconTextRow mPinPai;
    @BindView(R.id.xingHao)
    IconTextRow mXingHao;
    @BindView(R.id.nian)
    IconTextRow mNian;
    @BindView(R.id.chePaiEdit)
    EditText mChePaiEdit;
    @BindView(R.id.colorEdit)
    EditText mColorEdit;
    @BindView(R.id.jingJi)
    IconTextRow mJingJi;
    @BindView(R.id.shuShi)
    IconTextRow mShuShi;
    @BindView(production.tleva.driver.R.id.submit)
    TextView mSubmit;
    @BindView(R.id.content)
    LinearLayout mContent;

    /**
     * The chosen make and model, each holding an id and a title. The model is cleared when a
     * different make is chosen.
     */
    private CarInfo mCarMake;
    private CarInfo mCarModel;
    private Car mCar;
    /**
     * When a list is null or empty, tapping its row asks the presenter for the list instead of
     * opening the dialog, and the reply opens the dialog itself.
     */
    private List<CarMake> mCarMakeList;
    private List<CarModel> mCarModelList;
    /**
     * Kept so that opening a list dialog can close a year picker that is still showing.
     */
    private TimePickerView mTimePickerView;
    /**
     * Null until the car type list arrives. While it is null, submit fetches the list again
     * instead of sending.
     */
    private CarType mSelectCarType;

    @Override
    protected EditCarPresenter createPresenter() {
        return new EditCarPresenter(this);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_add_car;
    }


    /**
     * The chosen year, such as 2018. The value 0 means none has been chosen, and submit refuses
     * it.
     */
    private int mCarEndTime;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // With a "car" extra the screen edits that vehicle. Without one it adds a vehicle, and no
        // driverVehicleId is sent.
        mCar = getIntent().getParcelableExtra("car");
        if (mCar != null) {
            updateCarInfo(mCar);
            mTitleBar.setTitle(R.string.编辑车辆);
        }
        // Its reply fills the type rows and preselects a type.
        getPresenter().query_car_type_list();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Each row's tag holds the CarType set in updateCarTypeList. A tap before the list arrives
        // passes a null tag, which clears the selection.
        RxView.clicks(mJingJi).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> updateSelectCarType((CarType) mJingJi.getTag(), mJingJi));
        RxView.clicks(mShuShi).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> updateSelectCarType((CarType) mShuShi.getTag(), mShuShi));

        RxView.clicks(mPinPai).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            if (mCarMakeList == null || mCarMakeList.isEmpty()) {
                getPresenter().query_car_make_list();
            } else {
                showCarMakeListDialog(mCarMakeList);
            }
        });
        RxView.clicks(mXingHao).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            if (mCarModelList == null || mCarModelList.isEmpty()) {
                // Models are fetched per make, so a make must be chosen first.
                if (mCarMake != null) {
                    Query_car_model_list_request request = new Query_car_model_list_request(mCarMake.getId());
                    getPresenter().query_car_model_list(request);
                } else {
                    ToastUtils.show(R.string.请选择车辆品牌);
                }
            } else {
                showCarModelListDialog(mCarModelList);
            }
        });
        RxView.clicks(mSubmit).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> editCarInfo());
        RxView.clicks(mNian).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> showCarEndYearDialog());
    }


    /**
     * Checks run in order (type, make, model, year, plate, colour) and stop at the first failure.
     * A missing type fetches the list again instead of showing a toast. Plate and colour are not
     * trimmed, so text made only of spaces passes.
     */
    private void editCarInfo() {
        String plateNumber = mChePaiEdit.getText().toString();
        String carColor = mColorEdit.getText().toString();
        if (mSelectCarType == null) {
            getPresenter().query_car_type_list();
            return;
        }
        if (mCarMake == null) {
            ToastUtils.show(R.string.请选择车辆品牌);
            return;
        }
        if (mCarModel == null) {
            ToastUtils.show(R.string.请选择车辆型号);
            return;
        }
        if (mCarEndTime == 0) {
            ToastUtils.show(R.string.请填写车辆年月);
            return;
        }
        if (TextUtils.isEmpty(plateNumber)) {
            ToastUtils.show(R.string.请填写车牌);
            return;
        }
        if (TextUtils.isEmpty(carColor)) {
            ToastUtils.show(R.string.请填写颜色);
            return;
        }
        Insert_or_update_driver_vehicle_request request = new Insert_or_update_driver_vehicle_request();
        // The id is set only when editing.
        if (mCar != null) {
            request.setDriverVehicleId(mCar.getDriverVehicleId());
        }
        request.setYear(mCarEndTime);
        // The type id is cast to int for the request.
        request.setCarType((int) mSelectCarType.getVehicleTypeId());
        request.setColour(carColor);
        request.setLicencePlate(plateNumber);
        request.setMakeId(mCarMake.getId());
        request.setModelId(mCarModel.getId());
        getPresenter().insert_or_update_driver_vehicle(request);
    }

    /**
     * A year of 0 leaves the year row as it was. Make and model are wrapped in new objects so that
     * submit has their ids. An empty name leaves that selection null, so submit asks for it again.
     */
    private void updateCarInfo(Car car) {
        if (car.getYear() != 0) {
            mCarEndTime = car.getYear();
            mNian.setSubText(String.valueOf(car.getYear()));
            mNian.setSubTextColor(Color.BLACK);
        }
        mChePaiEdit.setText(car.getLicencePlate());
        mColorEdit.setText(car.getColour());

        mPinPai.setSubTextColor(Color.BLACK);
        mPinPai.setSubText(car.getMake());
        mXingHao.setSubText(car.getModel());
        if (!TextUtils.isEmpty(car.getMake())) {
            // mCarMake is still null here, so this call never clears the model set just after it.
            updateCarMake(new CarMake(car.getMake(), car.getMakeId()));
        }
        if (!TextUtils.isEmpty(car.getModel())) {
            updateCarModel(new CarModel(car.getModelId(), car.getModel()));
        }
    }

    /**
     * 显示车厂列表
     */
    private void showCarMakeListDialog(List<CarMake> list) {
        SingleAndSearchDialogController controller = new SingleAndSearchDialogController(this, list);
        SmartDialog.solo(this).setCustomViewController(controller).setWidthScale(1f).setWindowGravity(Gravity.BOTTOM).show();
        // The listener is attached after show, and a null item is ignored.
        controller.setOnItemClickListener((position, data) -> {
            if (data != null) {
                updateCarMake(data);
            }
        });
        dismissTimePicker();

    }

    /**
     * The first choice, made while mCarMake is null, never clears the model, so a model loaded
     * from the edited car survives.
     */
    private void updateCarMake(CarInfo carMake) {
        // A different make drops the model picked for the old one, so it must be picked again.
        if (mCarMake != null && mCarMake.getId() != carMake.getId()) {
            mCarModel = null;
            mXingHao.setSubText(null);
        }
        mCarMake = carMake;
        mPinPai.setSubText(carMake.getTitle());
        mPinPai.setSubTextColor(Color.BLACK);
    }


    private void showCarModelListDialog(List<CarModel> list) {
        SingleAndSearchDialogController controller = new SingleAndSearchDialogController(this, list);
        SmartDialog.solo(this).setCustomViewController(controller).setWidthScale(1f).setWindowGravity(Gravity.BOTTOM).show();
        // Closing the year picker keeps a single popup on screen.
        dismissTimePicker();
        controller.setOnItemClickListener((position, data) -> {
            if (data != null) {
                updateCarModel(data);
            }
        });
    }

    /**
     * 关闭选择时间的弹窗
     */
    private void dismissTimePicker() {
        try {
            if (mTimePickerView != null && mTimePickerView.isShowing()) {
                mTimePickerView.dismiss();
            }
        } catch (Exception e) {
        }
    }

    private void updateCarModel(CarInfo carModel) {
        mCarModel = carModel;
        mXingHao.setSubText(carModel.getTitle());
        mXingHao.setSubTextColor(Color.BLACK);
    }

    /**
     * Opens at the current year, or at 0 when none is chosen. The type array turns on only the
     * first column, the year, in the bigkoo picker.
     */
    private void showCarEndYearDialog() {
        mTimePickerView = new PickerManager().
                showEndTimePicker(this, mCarEndTime, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        updateCaeEndTime(date.getTime());
                    }
                }, new boolean[]{true, false, false, false, false, false});
    }

    /**
     * Only the year is kept, in the default time zone. For example, a date in 2018 stores 2018 and
     * shows "2018".
     */
    private void updateCaeEndTime(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        mCarEndTime = calendar.get(Calendar.YEAR);
        mNian.setSubText(DateUtil.format(time, "yyyy"));
        mNian.setSubTextColor(Color.BLACK);
    }


    /**
     * On success with a nonzero id, a Car holding only that id is passed as "car" to
     * ManagerFileActivity. On success with a zero id the screen just closes. On failure it stays
     * open.
     */
    @Override
    public void on_insert_or_update_driver_vehicle_callback(double vehicleId, boolean success) {
        if (success) {
            if (vehicleId != 0) {
                Car vehicle = new Car();
                vehicle.setDriverVehicleId(vehicleId);
                Launcher.with(this, ManagerFileActivity.class)
                        .putExtra("car", vehicle).execute();
                finish();
            } else {
                finish();
            }
        }
    }


    @Override
    public void on_query_car_type_list_callback(List<CarType> data) {
        if (data != null) {
            updateCarTypeList(data);
        }
    }

    /**
     * An empty make list fetches the car types again rather than showing a message.
     */
    @Override
    public void on_query_car_make_list_callback(List<CarMake> data) {
        if (data != null && !data.isEmpty()) {
            showCarMakeListDialog(data);
        } else {
            getPresenter().query_car_type_list();
        }
    }

    @Override
    public void on_query_car_model_list_callback(List<CarModel> data) {
        // An empty model list does nothing and shows no message.
        if (data != null && !data.isEmpty()) {
            showCarModelListDialog(data);
        }
    }

    /**
     * 车辆类型
     */
    private void updateCarTypeList(List<CarType> data) {
        if (data != null && !data.isEmpty()) {
            mContent.setVisibility(View.VISIBLE);
            if (data.size() == 1) {
                mShuShi.setVisibility(View.GONE);
                CarType carType = data.get(0);
                mJingJi.setText(carType.getVehicleType());
                mJingJi.setTag(carType);
                updateSelectCarType(carType, mJingJi);
            } else if (data.size() > 1) {
                CarType carType = data.get(0);
                mJingJi.setText(carType.getVehicleType());
                mJingJi.setTag(carType);

                CarType carType1 = data.get(1);
                mShuShi.setText(carType1.getVehicleType());
                mShuShi.setTag(carType1);
                if (mCar == null || mCar.getCarType() == 0) {
                    updateSelectCarType(carType, mJingJi);
                } else {
                    if (mCar.getCarType() == carType.getVehicleTypeId()) {
                        updateSelectCarType(carType, mJingJi);
                    } else {
                        updateSelectCarType(carType1, mShuShi);
                    }
                }
            }

        } else {
            mContent.setVisibility(View.GONE);
        }
    }

    /**
     * 更新车辆类型
     */
    private void updateSelectCarType(CarType carType, IconTextRow view) {
        // Both check icons are hidden and then only the chosen row's icon is shown, so at most one
        // row is marked.
        mSelectCarType = carType;
        mJingJi.setRightIconVisible(false);
        mShuShi.setRightIconVisible(false);
        view.setRightIconVisible(true);
    }

}
