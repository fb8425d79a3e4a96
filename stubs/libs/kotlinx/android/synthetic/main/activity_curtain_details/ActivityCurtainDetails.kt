// Stands in for the view properties that the removed kotlin-android-extensions plugin generated
// for layout activity_curtain_details (kotlinx.android.synthetic): each one looks its view up by id.
package kotlinx.android.synthetic.main.activity_curtain_details

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import com.cymelin.userclient.R

/**
 * These getters search the view tree on every read, while the plugin cached each view per Activity
 * after its first lookup; a view absent from the current layout also throws here at the read
 * instead of giving null.
 */
val Activity.curtain_details_curtain_1: AppCompatCheckBox get() = findViewById(R.id.curtain_details_curtain_1)
val Activity.curtain_details_curtain_2: AppCompatCheckBox get() = findViewById(R.id.curtain_details_curtain_2)
val Activity.curtain_details_curtain_3: AppCompatCheckBox get() = findViewById(R.id.curtain_details_curtain_3)
val Activity.curtain_details_iv_bind: ImageView get() = findViewById(R.id.curtain_details_iv_bind)
val Activity.curtain_details_ll_back: LinearLayout get() = findViewById(R.id.curtain_details_ll_back)
val Activity.curtain_details_ll_curtain_1: LinearLayout get() = findViewById(R.id.curtain_details_ll_curtain_1)
val Activity.curtain_details_ll_curtain_2: LinearLayout get() = findViewById(R.id.curtain_details_ll_curtain_2)
val Activity.curtain_details_ll_curtain_3: LinearLayout get() = findViewById(R.id.curtain_details_ll_curtain_3)
val Activity.curtain_details_ll_instructions: LinearLayout get() = findViewById(R.id.curtain_details_ll_instructions)
val Activity.curtain_details_ll_menu: LinearLayout get() = findViewById(R.id.curtain_details_ll_menu)
val Activity.curtain_details_tv_curtain_1: TextView get() = findViewById(R.id.curtain_details_tv_curtain_1)
val Activity.curtain_details_tv_curtain_1_state: TextView get() = findViewById(R.id.curtain_details_tv_curtain_1_state)
val Activity.curtain_details_tv_curtain_2: TextView get() = findViewById(R.id.curtain_details_tv_curtain_2)
val Activity.curtain_details_tv_curtain_2_state: TextView get() = findViewById(R.id.curtain_details_tv_curtain_2_state)
val Activity.curtain_details_tv_curtain_3: TextView get() = findViewById(R.id.curtain_details_tv_curtain_3)
val Activity.curtain_details_tv_curtain_3_state: TextView get() = findViewById(R.id.curtain_details_tv_curtain_3_state)
val Activity.curtain_details_tv_group: TextView get() = findViewById(R.id.curtain_details_tv_group)
val Activity.curtain_details_tv_name: TextView get() = findViewById(R.id.curtain_details_tv_name)
val Activity.curtain_details_tv_room: TextView get() = findViewById(R.id.curtain_details_tv_room)
val Activity.curtain_details_view_state: View get() = findViewById(R.id.curtain_details_view_state)
