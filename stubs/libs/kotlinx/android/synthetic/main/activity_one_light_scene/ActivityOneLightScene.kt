// Stands in for the view properties that the removed kotlin-android-extensions plugin generated
// for layout activity_one_light_scene (import kotlinx.android.synthetic.main.activity_one_light_scene.*).
// tv_right is the title bar's right text that the screen's base layout holds.
package kotlinx.android.synthetic.main.activity_one_light_scene

import android.app.Activity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import com.cymelin.userclient.R
import com.cymelin.userclient.views.TextSeekBar

val Activity.light_scene_btn_delete: Button get() = findViewById(R.id.light_scene_btn_delete)
val Activity.light_scene_ll_open_zero: LinearLayout get() = findViewById(R.id.light_scene_ll_open_zero)
val Activity.light_scene_switch_open: Switch get() = findViewById(R.id.light_scene_switch_open)
val Activity.light_scene_tsb_brightness: TextSeekBar get() = findViewById(R.id.light_scene_tsb_brightness)
val Activity.light_scene_tv_location: TextView get() = findViewById(R.id.light_scene_tv_location)
val Activity.light_scene_tv_name: TextView get() = findViewById(R.id.light_scene_tv_name)
val Activity.light_scene_tv_switch: TextView get() = findViewById(R.id.light_scene_tv_switch)
val Activity.tv_right: TextView get() = findViewById(R.id.tv_right)
