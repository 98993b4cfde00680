// Stands in for what the Kotlin Android Extensions plugin generated for layout activity_hippo: one property per
// view id the Kotlin screens use, each a findViewById of that id.
@file:Suppress("PackageDirectoryMismatch")

package kotlinx.android.synthetic.main.activity_hippo

import android.app.Activity
import com.zs.driver.R
import com.zs.driver.view.TitleBar

val Activity.titleBar: TitleBar get() = findViewById(R.id.titleBar)
