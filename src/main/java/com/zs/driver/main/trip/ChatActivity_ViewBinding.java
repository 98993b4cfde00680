/*
 * ButterKnife view binding for ChatActivity: the constructor looks up the title bar, message list,
 * refresh layout, input field and send button by id under the given root (the window's decor view
 * by default) and stores them in the activity's fields, failing if any is missing or of the wrong
 * type. unbind nulls those fields and the stored target, so a second call throws
 * IllegalStateException.
 */
package com.zs.driver.main.trip;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zs.driver.view.TitleBar;

import production.tleva.driver.R;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mMessageInput = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.messageInput, "field 'mMessageInput'", EditText.class);
    target.mSendMsg = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.sendMsg, "field 'mSendMsg'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRecycleView = null;
    target.mSmartRefreshLayout = null;
    target.mMessageInput = null;
    target.mSendMsg = null;
  }
}
