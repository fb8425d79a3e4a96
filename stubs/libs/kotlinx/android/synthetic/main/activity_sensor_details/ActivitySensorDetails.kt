// Stands in for the view properties that the removed kotlin-android-extensions plugin generated
// for layout activity_sensor_details (kotlinx.android.synthetic): each one looks its view up by id.
package kotlinx.android.synthetic.main.activity_sensor_details

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cymelin.userclient.R

/**
 * Each read calls findViewById again, where the plugin looked a view up once and then reused it
 * from a per-Activity cache.
 */
val Activity.img_right: ImageView get() = findViewById(R.id.img_right)
val Activity.img_right_left: ImageView get() = findViewById(R.id.img_right_left)
val Activity.ll_right: LinearLayout get() = findViewById(R.id.ll_right)
val Activity.sensor_details_info: TextView get() = findViewById(R.id.sensor_details_info)
val Activity.sensor_details_iv_power: ImageView get() = findViewById(R.id.sensor_details_iv_power)
val Activity.sensor_details_ll_open: LinearLayout get() = findViewById(R.id.sensor_details_ll_open)
val Activity.sensor_details_rv: RecyclerView get() = findViewById(R.id.sensor_details_rv)
val Activity.sensor_details_tv_group: TextView get() = findViewById(R.id.sensor_details_tv_group)
val Activity.sensor_details_tv_name: TextView get() = findViewById(R.id.sensor_details_tv_name)
val Activity.sensor_details_tv_power: TextView get() = findViewById(R.id.sensor_details_tv_power)
val Activity.sensor_details_tv_room: TextView get() = findViewById(R.id.sensor_details_tv_room)
val Activity.sensor_details_tv_state: TextView get() = findViewById(R.id.sensor_details_tv_state)
val Activity.sensor_details_view_state: View get() = findViewById(R.id.sensor_details_view_state)
