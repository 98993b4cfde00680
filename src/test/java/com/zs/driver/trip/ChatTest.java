/*
 * Follows a chat opened from the arrived-trip screen: a message the gateway already holds appears
 * in the chat list, and a reply typed there reaches the gateway's chat log marked as sent by the
 * driver. The chat screen is started by hand from the intent the trip screen fired.
 */
package com.zs.driver.trip;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zs.bean.home.ChatResult;
import com.zs.driver.R;
import com.zs.driver.main.trip.ChatActivity;
import com.zs.driver.main.trip.TripArrivedActivity;

import org.junit.Test;

import gateway.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** T11: chat with the passenger from the trip panel. */
public class ChatTest extends TripTestBase {

    @Test
    public void readAndAnswerThePassenger() {
        Store.Driver d = loginAs("923000011");
        grantLocation();
        Store.Trip t = trip(d, "Active");
        gateway.control().sendChat(t.id, "I am at the gate");
        TripArrivedActivity trip = start(TripArrivedActivity.class, new Intent().putExtra("TripId", t.id));
        // The pickup address appearing shows the trip has loaded before the chat control is
        // tapped.
        until(() -> t.pickupAddress.equals(((TextView) trip.findViewById(R.id.endLocation)).getText().toString()));
        click(trip.findViewById(R.id.chatController));
        Intent open = nextStarted();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());

        // The captured intent still carries the extras the trip screen put into it.
        ChatActivity chat = start(ChatActivity.class, open);
        // The list's rows (the title bar of this layout takes the whole height for now, so rows are read from the list's adapter).
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) ((RecyclerView) chat.findViewById(R.id.recycleView)).getAdapter();
        until(() -> list.getData().size() == 1 && "I am at the gate".equals(((ChatResult) list.getData().get(0)).getMessage()));
        ((EditText) chat.findViewById(R.id.messageInput)).setText("Coming");
        click(chat.findViewById(R.id.sendMsg));
        until(() -> t.chat.size() == 2);
        assertTrue(t.chat.get(1).fromDriver);
        assertEquals("Coming", t.chat.get(1).message);
        // The gateway log appends the reply at the end, while the screen's list shows it at
        // position 0.
        assertEquals("Coming", ((ChatResult) list.getData().get(0)).getMessage());
    }
}
