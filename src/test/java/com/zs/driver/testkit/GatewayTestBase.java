package com.zs.driver.testkit;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zs.bean.JsonUtil;
import com.zs.bean.mine.UserInfo;
import com.zs.driver.model.LocalUser;
import com.zs.network.url.RunURL;
import com.zs.network.url.URLFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import gateway.Gateway;
import gateway.Store;

import static org.junit.Assert.assertEquals;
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
    protected final Application app = RuntimeEnvironment.getApplication();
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
        pointAtGateway();
    }

    /**
     * The app reaches the stand-in only through its runtime URL (runtime_url.json names port 18080):
     * when the stand-in listens on another port, points the current URL at the port in use.
     */
    protected void pointAtGateway() {
        if (gateway.port() != 18080) {
            RunURL url = URLFactory.getRuntimeURLMap(app).get(URLFactory.getName());
            URLFactory.switchURL(app, JsonUtil.fromJson(JsonUtil.toJson(url).replace(":18080/", ":" + gateway.port() + "/"), RunURL.class));
        }
    }

    /** Each test starts logged out: the app's LocalUser is a singleton that outlives a test. */
    @Before
    public void logOut() {
        LocalUser.getLocalUser().loginOut();
    }

    /** Lets replies still on their way reach this test's screens rather than the next test's. */
    @After
    public void settle() {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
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

    /** Waits (10 s at most) for the condition, running the main looper with its clock moving. */
    protected static void until(BooleanSupplier cond) {
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return cond.getAsBoolean();
        });
    }

    protected static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    protected void grantLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    }

    protected <A extends Activity> A start(Class<A> cls) {
        return start(cls, new Intent());
    }

    protected <A extends Activity> A start(Class<A> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent.setClass(app, cls)).setup().get();
    }

    /** Waits for the next screen the app starts, checks it is this one. */
    protected Intent nextStarted(Class<?> cls) {
        Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** A tap; buttons take one tap a second (throttleFirst on the real clock), so a repeat must wait. */
    protected static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The first view under root showing exactly this text. */
    protected static View withText(View root, CharSequence text) {
        if (root instanceof TextView && text.toString().equals(String.valueOf(((TextView) root).getText()))) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Row n of a list once it is laid out (or the row's child with this id, when id != 0). */
    protected static View row(RecyclerView list, int n, int id) {
        until(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            return list.findViewHolderForAdapterPosition(n) != null;
        });
        View item = list.findViewHolderForAdapterPosition(n).itemView;
        return id == 0 ? item : item.findViewById(id);
    }
}
