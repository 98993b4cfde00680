package com.zs.driver.push;

/**
 * EventBus event: a support-chat (Hippo) push arrived. The subscribers read nothing from it.
 */
public class HippoPushData {
}
