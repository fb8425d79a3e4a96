// Stands in for the view properties that the removed kotlin-android-extensions plugin generated
// for layout activity_curtain_setting (import kotlinx.android.synthetic.main.activity_curtain_setting.*).
package kotlinx.android.synthetic.main.activity_curtain_setting

import android.app.Activity
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.cymelin.userclient.R

/**
 * Nothing is cached here: each read repeats findViewById, where the plugin reused the view it
 * found first.
 */
val Activity.curtain_scene_btn_delete: Button get() = findViewById(R.id.curtain_scene_btn_delete)
val Activity.curtain_scene_iv_curtain_1: CheckBox get() = findViewById(R.id.curtain_scene_iv_curtain_1)
val Activity.curtain_scene_iv_curtain_2: CheckBox get() = findViewById(R.id.curtain_scene_iv_curtain_2)
val Activity.curtain_scene_iv_curtain_3: CheckBox get() = findViewById(R.id.curtain_scene_iv_curtain_3)
val Activity.curtain_scene_ll_curtain_1: LinearLayout get() = findViewById(R.id.curtain_scene_ll_curtain_1)
val Activity.curtain_scene_ll_curtain_2: LinearLayout get() = findViewById(R.id.curtain_scene_ll_curtain_2)
val Activity.curtain_scene_ll_curtain_3: LinearLayout get() = findViewById(R.id.curtain_scene_ll_curtain_3)
val Activity.curtain_scene_tv_location: TextView get() = findViewById(R.id.curtain_scene_tv_location)
val Activity.curtain_scene_tv_name: TextView get() = findViewById(R.id.curtain_scene_tv_name)
