/*
 * Runs BaseNetWorkActivity and BaseActivity subclasses under Robolectric to check three things:
 * the order of the setup hooks, EventBus registration, and how startScheduleJob counts ticks. Only
 * the screen with a chat handler must be registered with the default EventBus, and it must be
 * unregistered on destroy. ChatLikeActivity records each hook call, each received ChatResult and
 * each tick count in lists that the tests compare. The timer test moves the main looper's clock by
 * hand, so tick counts follow simulated milliseconds.
 */
package com.zs.driver.base;

import android.os.Bundle;
import android.os.Looper;

import com.zs.bean.home.ChatResult;
import com.zs.driver.R;
import com.zs.network.mvp.BasePresenter;
import com.zs.network.mvp.IBaseView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /** A screen shaped like ChatActivity: a presenter, the template methods, and the chat push handler. */
    public static class ChatLikeActivity extends BaseNetWorkActivity<BasePresenter> {
        /**
         * calls holds the hook names in the order the base class invokes them.
         */
        final List<String> calls = new ArrayList<>();
        final List<ChatResult> chats = new ArrayList<>();
        final List<Integer> ticks = new ArrayList<>();

        @Override
        protected BasePresenter createPresenter() {
            calls.add("createPresenter");
            // The presenter is built with a null view; the test later expects its context to be
            // this activity, so the base must supply it after creation.
            return new BasePresenter<IBaseView>(null);
        }

        @Override
        protected int getLayoutResID() {
            calls.add("getLayoutResID");
            return R.layout.activity_hippo;
        }

        @Override
        protected void initView(Bundle savedInstanceState) {
            // Records whether the presenter exists and whether the layout's titleBar is found at
            // this point, which shows that both come before initView.
            calls.add("initView presenter=" + (getPresenter() != null) + " view=" + (findViewById(R.id.titleBar) != null));
        }

        @Override
        protected void initData() {
            calls.add("initData");
        }

        @Override
        protected void initListener() {
            calls.add("initListener");
        }

        @Override
        public void onChatResultEvent(ChatResult chatResult) {
            chats.add(chatResult);
        }

        @Override
        public void onTimeUp(int count) {
            ticks.add(count);
        }
    }

    /** A screen with no push handler (like HippoActivity). */
    public static class PlainActivity extends BaseActivity {
        @Override
        protected int getLayoutResID() {
            return R.layout.activity_hippo;
        }
    }

    @Test
    public void templateRunsInOrderAndOnlySubscribersRegisterWithEventBus() {
        ActivityController<ChatLikeActivity> controller = Robolectric.buildActivity(ChatLikeActivity.class).setup();
        ChatLikeActivity activity = controller.get();
        // The expected order is layout id, presenter, views, data, then listeners.
        assertEquals(Arrays.asList("getLayoutResID", "createPresenter", "initView presenter=true view=true",
                "initData", "initListener"), activity.calls);
        assertSame(activity, activity.getPresenter().getContext());

        PlainActivity plain = Robolectric.buildActivity(PlainActivity.class).setup().get();
        // PlainActivity has no chat handler, so it must stay off the bus while ChatLikeActivity is
        // registered.
        assertTrue(EventBus.getDefault().isRegistered(activity));
        assertFalse(EventBus.getDefault().isRegistered(plain));

        ChatResult chat = new ChatResult();
        EventBus.getDefault().post(chat);
        assertEquals(Arrays.asList(chat), activity.chats);

        // Destroying must unregister the activity; otherwise it would stay on the shared default
        // bus after the test.
        controller.destroy();
        assertFalse(EventBus.getDefault().isRegistered(activity));
    }

    @Test
    public void timerTicksUntilStoppedAndCountsAgainAfterRestart() {
        ChatLikeActivity activity = Robolectric.buildActivity(ChatLikeActivity.class).setup().get();
        activity.startScheduleJob(1000);
        // With a 1000 ms period and 2500 ms idled, ticks fall at 0, 1000 and 2000 ms, giving the
        // counts 1, 2 and 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(Arrays.asList(1, 2, 3), activity.ticks);

        activity.startScheduleJob(1000);
        // Restarting resets the count: 1500 ms gives ticks at 0 and 1000 ms, so 1 and 2 are
        // appended, and the first job adds nothing more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(Arrays.asList(1, 2, 3, 1, 2), activity.ticks);

        activity.stopScheduleJob();
        // After stopping, another 5000 ms of idle time adds no tick, so the list keeps its five
        // entries.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(5, activity.ticks.size());
    }
}
