// Stand-in for the Kotlin Android Extensions' generated view properties (kotlinx.android.synthetic) of layout activity_pkdetail, whose Gradle plugin doesn't exist here: only the views this app uses.
package kotlinx.android.synthetic.main.activity_pkdetail

import android.app.Activity
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.sky.sea.cashzineForVietnam.R
import com.yanzhenjie.recyclerview.SwipeRecyclerView

// Each property looks its view up by the id of the same name in the activity's content.

val Activity.title_iv_left_image: ImageView get() = findViewById(R.id.title_iv_left_image)

val Activity.title_tv_title: TextView get() = findViewById(R.id.title_tv_title)

val Activity.refreshLayout: SmartRefreshLayout get() = findViewById(R.id.refreshLayout)

val Activity.tv_vote_title: TextView get() = findViewById(R.id.tv_vote_title)

val Activity.tvMenCount: TextView get() = findViewById(R.id.tvMenCount)

val Activity.llyt_vote: LinearLayout get() = findViewById(R.id.llyt_vote)

val Activity.rv: RecyclerView get() = findViewById(R.id.rv)

val Activity.tv_link: TextView get() = findViewById(R.id.tv_link)

val Activity.fl_article_list: FrameLayout get() = findViewById(R.id.fl_article_list)

val Activity.rv_point: SwipeRecyclerView get() = findViewById(R.id.rv_point)

val Activity.tv_comment_notice: TextView get() = findViewById(R.id.tv_comment_notice)

val Activity.ll_write_message: LinearLayout get() = findViewById(R.id.ll_write_message)

val Activity.et_message: EditText get() = findViewById(R.id.et_message)

val Activity.iv_input: ImageView get() = findViewById(R.id.iv_input)

val Activity.tv_send_message: TextView get() = findViewById(R.id.tv_send_message)
