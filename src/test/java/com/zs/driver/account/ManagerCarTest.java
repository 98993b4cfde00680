/*
 * Drives the car list and car editor screens through adding, editing and deleting a vehicle, and
 * checks each step against the vehicle records in gateway.store(). Each test logs a driver in
 * first and opens screens with the base's open. It follows each started intent with nextStarted,
 * so a screen must already have started the expected activity before the next step reads that
 * intent. The edit test keeps the Store.Vehicle found after adding and reads its plate again after
 * editing, so the edit has to change that same record rather than add a second one.
 */
package com.zs.driver.account;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zs.bean.mine.car.Car;
import com.zs.driver.R;
import com.zs.driver.view.TitleBar;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

import gateway.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A2: a vehicle added from the lists shows in the list, is edited, and is gone once deleted. */
public class ManagerCarTest extends AccountTestBase {

    @Test
    public void addEditAndDeleteAVehicle() {
        Store.Driver d = loginAs("923100002");
        ActivityController<ManagerCarActivity> c = open(ManagerCarActivity.class, new Intent());
        ManagerCarActivity cars = c.get();
        // Tapping the title bar's right image is how a new vehicle is begun; the EditCarActivity
        // it starts is then opened from that very intent.
        click(((TitleBar) cars.findViewById(R.id.titleBar)).getRightImageView());
        addVehicle(open(EditCarActivity.class, nextStarted(EditCarActivity.class)).get(), "LD-20-02-AA");
        // After saving, the editor starts ManagerFileActivity with the saved Car, and its
        // driver-vehicle id is the key into the store's vehicles map.
        Car added = nextStarted(ManagerFileActivity.class).getParcelableExtra("car");
        Store.Vehicle v = gateway.store().vehicles.get((long) added.getDriverVehicleId());
        assertEquals(d.id, v.driverId);
        // The expected year is read from the current calendar, so this check follows the clock
        // year.
        assertEquals("Toyota Corolla " + Calendar.getInstance().get(Calendar.YEAR), v.make + " " + v.model + " " + v.year);

        // The pause and resume cycle lets the list reload before it is read; until then waits for
        // the adapter to hold exactly one row.
        c.pause().resume();
        RecyclerView list = cars.findViewById(R.id.recycleView);
        until(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        click(row(list, 0, R.id.edit));
        EditCarActivity edit = open(EditCarActivity.class, nextStarted(EditCarActivity.class)).get();
        ((EditText) edit.findViewById(R.id.chePaiEdit)).setText("");
        addVehicle(edit, "LD-20-03-BB");
        until(edit::isFinishing);
        // v is the record fetched before the edit, so its new plate together with a store size of
        // one shows that the edit changed it instead of adding another.
        assertEquals("LD-20-03-BB", v.plate);
        assertEquals(1, gateway.store().vehicles.size());

        c.pause().resume();
        click(row(list, 0, R.id.delete));
        // Delete asks for confirmation in a dialog, and its sure button must be tapped before the
        // row and the record go away.
        click(dialogWith(R.id.sure).findViewById(R.id.sure));
        until(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
        assertTrue(gateway.store().vehicles.isEmpty());
    }

    /** A make found by search replaces the picked one, and the model of the old make must be picked again. */
    @Test
    public void aNewMakeDropsTheOldModel() {
        loginAs("923100022");
        EditCarActivity a = open(EditCarActivity.class, new Intent()).get();
        // An empty plate is refused first with its own toast; the 1100 ms sleep lets more than a
        // second pass before the next tap.
        addVehicle(a, "");
        awaitToast(a.getString(R.string.请填写车牌));
        sleep(1100);
        click(a.findViewById(R.id.pinPai));
        // The make dialog is searched for Kia and confirmed, which drops the picked model, so the
        // following submit only raises the model toast.
        Dialog makes = dialogWith(R.id.search);
        ((EditText) makes.findViewById(R.id.search)).setText("Kia");
        click(makes.findViewById(R.id.ok));
        ((EditText) a.findViewById(R.id.chePaiEdit)).setText("LD-20-22-CC");
        click(a.findViewById(R.id.submit));
        awaitToast(a.getString(R.string.请选择车辆型号));
        sleep(1100);
        click(a.findViewById(R.id.xingHao));
        click(dialogWith(R.id.ok).findViewById(R.id.ok));
        click(a.findViewById(R.id.submit));
        Store.Vehicle v = gateway.store().vehicles.get((long) nextStarted(ManagerFileActivity.class)
                .<Car>getParcelableExtra("car").getDriverVehicleId());
        // After the model dialog is confirmed as it opens, the stored record must read Kia Rio.
        assertEquals("Kia Rio", v.make + " " + v.model);
    }

    /** Saving without a make says so and sends nothing. */
    @Test
    public void missingMakeIsAskedFor() {
        loginAs("923100012");
        EditCarActivity a = open(EditCarActivity.class, new Intent()).get();
        // Submit is tapped only once jingJi carries a tag, so the refusal comes from the missing
        // make and not from an unready screen.
        until(() -> a.findViewById(R.id.jingJi).getTag() != null);
        click(a.findViewById(R.id.submit));
        awaitToast(a.getString(R.string.请选择车辆品牌));
        // An empty vehicle map shows that nothing was stored.
        assertTrue(gateway.store().vehicles.isEmpty());
    }
}
