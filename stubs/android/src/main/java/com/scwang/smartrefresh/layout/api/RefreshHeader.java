// Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.api.RefreshHeader (the library is not served by the registry here).
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshComponent {
}
