package com.zs.driver.testkit;

import android.os.Looper;

import com.zs.bean.JsonUtil;
import com.zs.bean.mine.UserInfo;
import com.zs.driver.model.LocalUser;
import com.zs.network.url.RunURL;
import com.zs.network.url.URLFactory;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import gateway.Gateway;
import gateway.Store;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run the app against the gateway stand-in over HTTP: the stand-in listens on
 * 127.0.0.1:18080 (the address runtime_url.json names) once per JVM, with a fresh store for each test.
 * If another run on this machine holds that port, it listens on a free one and the app's runtime URL is
 * pointed there.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GatewayTestBase {
    protected Gateway gateway;

    @Before
    public void startGateway() {
        if (Gateway.get() == null) {
            try {
                Gateway.start(18080);
            } catch (IllegalStateException busy) {
                Gateway.start(0); // another test run holds 18080 on this machine
            }
        }
        gateway = Gateway.get();
        gateway.reset();
        if (gateway.port() != 18080) {
            // the app reaches the stand-in only through its runtime URL: point the current one at the port in use
            RunURL url = URLFactory.getRuntimeURLMap(RuntimeEnvironment.getApplication()).get(URLFactory.getName());
            URLFactory.switchURL(RuntimeEnvironment.getApplication(),
                    JsonUtil.fromJson(JsonUtil.toJson(url).replace(":18080/", ":" + gateway.port() + "/"), RunURL.class));
        }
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
