// Stands in for what the Kotlin Android Extensions plugin generated for layout activity_heat_map: one property per
// view id the Kotlin screens use, each a findViewById of that id.
@file:Suppress("PackageDirectoryMismatch")

package kotlinx.android.synthetic.main.activity_heat_map

import android.app.Activity
import android.widget.TextView
import com.zs.driver.R

val Activity.selectTime: TextView get() = findViewById(R.id.selectTime)
