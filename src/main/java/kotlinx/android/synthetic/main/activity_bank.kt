// Stands in for what the Kotlin Android Extensions plugin generated for layout activity_bank: one property per
// view id the Kotlin screens use, each a findViewById of that id.
@file:Suppress("PackageDirectoryMismatch")

package kotlinx.android.synthetic.main.activity_bank

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import com.zs.driver.R

val Activity.addBank: TextView get() = findViewById(R.id.addBank)
val Activity.bank: TextView get() = findViewById(R.id.bank)
val Activity.bankContainer: LinearLayout get() = findViewById(R.id.bankContainer)
val Activity.bankInfo: TextView get() = findViewById(R.id.bankInfo)
val Activity.modifyBank: TextView get() = findViewById(R.id.modifyBank)
val Activity.userName: TextView get() = findViewById(R.id.userName)
