package com.zs.driver.testkit;

import android.os.Looper;

import com.zs.bean.mine.UserInfo;
import com.zs.driver.model.LocalUser;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import gateway.Gateway;
import gateway.Store;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run the app against the gateway stand-in over HTTP: the stand-in listens on
 * 127.0.0.1:18080 (the address runtime_url.json names) once per JVM, with a fresh store for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GatewayTestBase {
    protected Gateway gateway;

    @Before
    public void startGateway() {
        gateway = Gateway.start(18080);
        gateway.reset();
    }

    /** Each test starts logged out: the app's LocalUser is a singleton that outlives a test. */
    @Before
    public void logOut() {
        LocalUser.getLocalUser().loginOut();
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void await(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Creates a driver with this phone in the stand-in and stores its login in the app, as a login would. */
    protected Store.Driver loginAs(String phone) {
        gateway.control().createDriver(phone, null);
        Store.Driver d = gateway.store().driverByPhone(phone);
        UserInfo user = new UserInfo();
        user.setTokenId(d.token);
        user.setMemberId(String.valueOf(d.id));
        user.setName(d.name);
        user.setLastName(d.lastName);
        user.setPhone(d.phone);
        user.setPhoneCode(d.areaCode);
        user.setExists(true);
        LocalUser.getLocalUser().setUser(user, phone);
        return d;
    }
}
