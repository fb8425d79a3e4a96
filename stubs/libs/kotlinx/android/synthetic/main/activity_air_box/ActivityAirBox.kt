// Stands in for the view properties that the removed kotlin-android-extensions plugin generated
// for layout activity_air_box (kotlinx.android.synthetic): each one looks its view up by id.
package kotlinx.android.synthetic.main.activity_air_box

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cymelin.userclient.R

/**
 * Each read calls findViewById anew, unlike the plugin, which cached found views per Activity; a
 * view missing from the layout throws here on read, where the plugin's property gave null.
 */
val Activity.air_box_details_tv_group: TextView get() = findViewById(R.id.air_box_details_tv_group)
val Activity.air_box_details_tv_name: TextView get() = findViewById(R.id.air_box_details_tv_name)
val Activity.air_box_details_tv_room: TextView get() = findViewById(R.id.air_box_details_tv_room)
val Activity.air_box_details_view_state: View get() = findViewById(R.id.air_box_details_view_state)
val Activity.air_box_sensor_details_iv_power: ImageView get() = findViewById(R.id.air_box_sensor_details_iv_power)
val Activity.air_box_sensor_details_tv_power: TextView get() = findViewById(R.id.air_box_sensor_details_tv_power)
val Activity.img_right: ImageView get() = findViewById(R.id.img_right)
val Activity.img_right_left: ImageView get() = findViewById(R.id.img_right_left)
val Activity.ll_right: LinearLayout get() = findViewById(R.id.ll_right)
val Activity.text_info: TextView get() = findViewById(R.id.text_info)
val Activity.text_info_2: TextView get() = findViewById(R.id.text_info_2)
val Activity.text_info_3: TextView get() = findViewById(R.id.text_info_3)
val Activity.text_info_3_1: TextView get() = findViewById(R.id.text_info_3_1)
val Activity.text_info_4: TextView get() = findViewById(R.id.text_info_4)
val Activity.text_info_4_1: TextView get() = findViewById(R.id.text_info_4_1)
val Activity.text_info_5: TextView get() = findViewById(R.id.text_info_5)
val Activity.text_info_5_1: TextView get() = findViewById(R.id.text_info_5_1)
