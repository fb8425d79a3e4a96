// Stands in for the view properties that the removed kotlin-android-extensions plugin generated
// for layout activity_air_box_scene_setting (import kotlinx.android.synthetic.main.activity_air_box_scene_setting.*).
package kotlinx.android.synthetic.main.activity_air_box_scene_setting

import android.app.Activity
import android.widget.Button
import com.contrarywind.view.WheelView
import com.cymelin.userclient.R

val Activity.air_box_btn_delete: Button get() = findViewById(R.id.air_box_btn_delete)
val Activity.air_box_wheel_1: WheelView get() = findViewById(R.id.air_box_wheel_1)
val Activity.air_box_wheel_2: WheelView get() = findViewById(R.id.air_box_wheel_2)
