// Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.api.RefreshComponent (the library is not served by the registry here).
// What the stand-in layout needs of a header or footer.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshComponent {
    View getView();

    void setPrimaryColors(int... colors);
}
