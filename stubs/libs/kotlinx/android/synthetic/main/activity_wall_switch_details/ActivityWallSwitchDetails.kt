// Stands in for the view properties that the removed kotlin-android-extensions plugin generated
// for layout activity_wall_switch_details (kotlinx.android.synthetic): each one looks its view up by id.
package kotlinx.android.synthetic.main.activity_wall_switch_details

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import com.cymelin.userclient.R

/**
 * Each getter calls findViewById on every read and keeps nothing. The plugin's generated
 * properties cache each found view per activity, so here repeated reads search the view tree
 * again.
 */
val Activity.img_right: ImageView get() = findViewById(R.id.img_right)
val Activity.img_right_left: ImageView get() = findViewById(R.id.img_right_left)
val Activity.ll_right: LinearLayout get() = findViewById(R.id.ll_right)
val Activity.switch_details_iv_bind_1: ImageView get() = findViewById(R.id.switch_details_iv_bind_1)
val Activity.switch_details_iv_bind_2: ImageView get() = findViewById(R.id.switch_details_iv_bind_2)
val Activity.switch_details_ll_switch_1: LinearLayout get() = findViewById(R.id.switch_details_ll_switch_1)
val Activity.switch_details_ll_switch_2: LinearLayout get() = findViewById(R.id.switch_details_ll_switch_2)
val Activity.switch_details_switch_1: Switch get() = findViewById(R.id.switch_details_switch_1)
val Activity.switch_details_switch_2: Switch get() = findViewById(R.id.switch_details_switch_2)
val Activity.switch_details_tv_name: TextView get() = findViewById(R.id.switch_details_tv_name)
val Activity.switch_details_tv_room: TextView get() = findViewById(R.id.switch_details_tv_room)
val Activity.switch_details_tv_switch_1: TextView get() = findViewById(R.id.switch_details_tv_switch_1)
val Activity.switch_details_tv_switch_1_state: TextView get() = findViewById(R.id.switch_details_tv_switch_1_state)
val Activity.switch_details_tv_switch_2: TextView get() = findViewById(R.id.switch_details_tv_switch_2)
val Activity.switch_details_tv_switch_2_state: TextView get() = findViewById(R.id.switch_details_tv_switch_2_state)
val Activity.switch_details_view_state: View get() = findViewById(R.id.switch_details_view_state)
