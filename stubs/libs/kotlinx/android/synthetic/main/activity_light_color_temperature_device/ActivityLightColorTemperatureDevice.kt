// Stands in for the view properties that the removed kotlin-android-extensions plugin generated
// for layout activity_light_color_temperature_device (kotlinx.android.synthetic): each one looks its view up by id.
package kotlinx.android.synthetic.main.activity_light_color_temperature_device

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import com.cymelin.userclient.views.CircleSeekBar
import com.cymelin.userclient.views.HueColorSeekBar
import com.cymelin.userclient.views.TextColorsSeekBar
import com.cymelin.userclient.R

/**
 * Every read walks the view tree again, whereas the plugin kept each found view in a per-Activity
 * cache; with these non-null types, an id the layout lacks throws at the read, where the plugin
 * gave null.
 */
val Activity.circleSeekBar: CircleSeekBar get() = findViewById(R.id.circleSeekBar)
val Activity.frame_layout_one: FrameLayout get() = findViewById(R.id.frame_layout_one)
val Activity.frame_layout_two: FrameLayout get() = findViewById(R.id.frame_layout_two)
val Activity.image_view_one: ImageView get() = findViewById(R.id.image_view_one)
val Activity.image_view_two: ImageView get() = findViewById(R.id.image_view_two)
val Activity.light_details_ll_back: LinearLayout get() = findViewById(R.id.light_details_ll_back)
val Activity.light_details_ll_band: LinearLayout get() = findViewById(R.id.light_details_ll_band)
val Activity.light_details_ll_instructions: LinearLayout get() = findViewById(R.id.light_details_ll_instructions)
val Activity.light_details_ll_location: LinearLayout get() = findViewById(R.id.light_details_ll_location)
val Activity.light_details_ll_menu: LinearLayout get() = findViewById(R.id.light_details_ll_menu)
val Activity.light_details_rate_change: AppCompatSeekBar get() = findViewById(R.id.light_details_rate_change)
val Activity.light_details_switch_state: Switch get() = findViewById(R.id.light_details_switch_state)
val Activity.light_details_tsb_brightness: TextColorsSeekBar get() = findViewById(R.id.light_details_tsb_brightness)
val Activity.light_details_tsb_saturation: HueColorSeekBar get() = findViewById(R.id.light_details_tsb_saturation)
val Activity.light_details_tv_group: TextView get() = findViewById(R.id.light_details_tv_group)
val Activity.light_details_tv_room: TextView get() = findViewById(R.id.light_details_tv_room)
val Activity.light_details_view_state: View get() = findViewById(R.id.light_details_view_state)
val Activity.linear_layout_one: LinearLayout get() = findViewById(R.id.linear_layout_one)
val Activity.linear_layout_saturation: LinearLayout get() = findViewById(R.id.linear_layout_saturation)
val Activity.linear_layout_two: LinearLayout get() = findViewById(R.id.linear_layout_two)
val Activity.text_name: TextView get() = findViewById(R.id.text_name)
