// Stands in for what the Kotlin Android Extensions plugin generated for layout activity_modify_bank: one property per
// view id the Kotlin screens use, each a findViewById of that id.
@file:Suppress("PackageDirectoryMismatch")

package kotlinx.android.synthetic.main.activity_modify_bank

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import com.zs.driver.R

val Activity.updateBank: TextView get() = findViewById(R.id.updateBank)
val Activity.bank: TextView get() = findViewById(R.id.bank)
val Activity.bankNumInput: EditText get() = findViewById(R.id.bankNumInput)
val Activity.bankStart: TextView get() = findViewById(R.id.bankStart)
val Activity.fullName: TextView get() = findViewById(R.id.fullName)
