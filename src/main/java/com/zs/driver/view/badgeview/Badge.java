/*
 * Chainable badge API: each setter returns the Badge so calls can be strung together, and hide
 * takes an animate flag.
 */
package com.zs.driver.view.badgeview;

/**
 * 角标
 */
public interface Badge {

    Badge setBadgeGravity(int gravity);

    /**
     * 显示角标；空字符串显示为小圆点
     */
    Badge setBadgeText(String text);

    Badge setShowShadow(boolean showShadow);

    Badge setBadgeBackgroundColor(int color);

    void hide(boolean animate);
}
