// Stands in for what the Kotlin Android Extensions plugin generated for layout activity_trip_wallet: one property per
// view id the Kotlin screens use, each a findViewById of that id.
@file:Suppress("PackageDirectoryMismatch")

package kotlinx.android.synthetic.main.activity_trip_wallet

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zs.driver.R

val Activity.recycleView: RecyclerView get() = findViewById(R.id.recycleView)
val Activity.smartRefreshLayout: SmartRefreshLayout get() = findViewById(R.id.smartRefreshLayout)
val Activity.wallet: TextView get() = findViewById(R.id.wallet)
