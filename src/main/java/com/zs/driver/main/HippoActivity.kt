/*
 * Opens the Hippo library's chat conversations for the driver and closes itself shortly after the
 * library reports success. initData prepares attributes through HippoUtils and initializes
 * HippoConfig with them when present. It then registers an API listener on the shared instance and
 * shows the conversations. onDestroy clears that listener again.
 */
package com.zs.driver.main

import android.util.Log

import com.hippo.HippoConfig
import com.hippo.HippoInitCallback
import com.hippo.OnApiCallback
import com.zs.driver.R
import com.zs.driver.base.BaseActivity
import com.zs.driver.main.utils.HippoUtils

import kotlinx.android.synthetic.main.activity_hippo.*

/**
 * 聊天
 */
class HippoActivity : BaseActivity() {

    override fun initData() {
        super.initData()
        HippoUtils.init()
        val hippoConfigAttributes = HippoUtils.hippoConfigAttributes
        // When HippoUtils provides no attributes, initialization is skipped, but the listener and
        // showConversations still run on the existing instance.
        hippoConfigAttributes?.let {
            HippoConfig.initHippoConfig(this, it, object : HippoInitCallback {
                override fun onPutUserResponse() {
                    Log.d(TAG, "onPutUserResponse")
                }

                override fun onErrorResponse() {
                    Log.d(TAG, "onErrorResponse")
                }

                override fun hasData() {
                    Log.d(TAG, "hasData")
                }
            })
        }

        HippoConfig.getInstance().setApiListener(object : OnApiCallback {
            override fun onSucess() {
                Log.d(TAG, "onSucess ")
                // The finish is posted through titleBar about 1.5 seconds (1555 ms) after success;
                // failure and processing only log.
                titleBar.postDelayed({
                    finish()
                }, 1555)
            }

            override fun onFailure(errorMessage: String?) {
                Log.d(TAG, "onFailure ${errorMessage}")
            }

            override fun onProcessing() {
                Log.d(TAG, "onProcessing ")
            }
        })

        HippoConfig.getInstance().showConversations(this, "Driver");
    }

    override fun onDestroy() {
        // The app-wide config would otherwise keep this screen through its listener.
        HippoConfig.getInstance().setApiListener(null)
        super.onDestroy()
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_hippo
    }
}
