// Stands in for the view properties that the removed kotlin-android-extensions plugin generated
// for layout activity_gateway_1504_and_1701_details (kotlinx.android.synthetic): each one looks its view up by id.
package kotlinx.android.synthetic.main.activity_gateway_1504_and_1701_details

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cymelin.userclient.R

val Activity.gateway_details_alarm_list: RecyclerView get() = findViewById(R.id.gateway_details_alarm_list)
val Activity.gateway_details_btn_view_device: Button get() = findViewById(R.id.gateway_details_btn_view_device)
val Activity.gateway_details_rv: RecyclerView get() = findViewById(R.id.gateway_details_rv)
val Activity.gateway_details_tv_group: TextView get() = findViewById(R.id.gateway_details_tv_group)
val Activity.gateway_details_tv_name: TextView get() = findViewById(R.id.gateway_details_tv_name)
val Activity.gateway_details_tv_room: TextView get() = findViewById(R.id.gateway_details_tv_room)
val Activity.gateway_details_view_state: View get() = findViewById(R.id.gateway_details_view_state)
