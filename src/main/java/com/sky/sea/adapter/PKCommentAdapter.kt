/*
 * Binds one RedData comment into a row: text, praise count, avatar, a gender icon beside the
 * nickname, background, and the praise icon and color. mFrom, set through setFrom, picks the pink
 * or blue look for both the background and the praised state. Rows are recycled, so each branch
 * sets its drawable, image and text explicitly. Otherwise a value left over from a previous row
 * would stay on screen.
 */
package com.sky.sea.adapter

import android.text.TextUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util.ImageLoader
import app.util.StringUtils2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luckchoudog.supertextview.CircleImageView
import com.sky.sea.cashzineForVietnam.R
import com.sky.sea.net.PKType
import com.sky.sea.net.response.AppraiseListResponse

class PKCommentAdapter(layoutResId: Int, data: MutableList<AppraiseListResponse.RedData>?) :
    BaseQuickAdapter<AppraiseListResponse.RedData, BaseViewHolder>(layoutResId, data) {

    /**
     * Side this list belongs to. Null takes the same path as REVERSE in every when below.
     */
    private var mFrom: PKType? = null
    fun setFrom(from: PKType?) {
        this.mFrom = from
        // Rebinds existing rows so their background and praise colors follow the new side.
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: AppraiseListResponse.RedData) {
        helper.setText(R.id.tv_content, item.comment)
        // The count shows only when it is non-empty and not "0". "12" shows 12, while "0", "" or
        // null leave the label blank.
        if (!TextUtils.isEmpty(item.dianzan) && item.dianzan != "0") {
            helper.setText(R.id.rb_praise, item.dianzan)
        } else {
            helper.setText(R.id.rb_praise, "")
        }

        val tv_usrename = helper.getView<TextView>(R.id.tv_usrename)
        val civ_comment_pic = helper.getView<CircleImageView>(R.id.civ_comment_pic)
        val rb_preaise = helper.getView<TextView>(R.id.rb_praise)
        tv_usrename.text = item.userNickname
        // The remote avatar loads only when StringUtils2.isEmptyValue rejects userPhoto. Otherwise
        // default_photo is set directly, replacing any image left by a recycled row.
        if (!StringUtils2.isEmptyValue(item.userPhoto)) {
            ImageLoader.setDefaultImages(
                R.drawable.default_photo,
                R.drawable.default_photo,
                R.drawable.default_photo
            )
            ImageLoader.displayImage(
                context,
                item.userPhoto,
                civ_comment_pic
            )
        } else {
            civ_comment_pic.setImageResource(R.drawable.default_photo)
        }
        // "2" gets the woman icon and "1" the man icon. Any other value, null included, clears the
        // end drawable so a recycled row drops its previous icon.
        when (item.sex) {
            "2" -> tv_usrename.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(context, R.mipmap.icon_woman_small),
                null
            )
            "1" -> tv_usrename.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(context, R.mipmap.icon_man_small),
                null
            )
            else -> tv_usrename.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                null,
                null
            )
        }
        if (helper.adapterPosition % 2 != 0) {
            helper.setBackgroundResource(R.id.root, R.drawable.bg_blue_round)
        } else {
            helper.setBackgroundResource(R.id.root, R.drawable.bg_pink_round)
        }
        // The background applied last depends on mFrom alone: pink for POSITIVE, blue for REVERSE
        // or null.
        when (mFrom) {
            PKType.POSITIVE -> helper.setBackgroundResource(R.id.root, R.drawable.bg_pink_round)
            else -> helper.setBackgroundResource(R.id.root, R.drawable.bg_blue_round)
        }
        //是否点赞:Y:是
        val dzState = item.dzState
        // Any value other than exactly "Y", null included, gets the default praise icon and
        // color7, whichever side the list is on.
        if (dzState != "Y") {
            rb_preaise.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(context, R.drawable.ic_praise_def_positive),
                null
            )
            rb_preaise.setTextColor(ContextCompat.getColor(context, R.color.color7));
        } else {
            rb_preaise.setTextColor(ContextCompat.getColor(context, R.color.colorF44B32))
            // A praised comment takes its side's colors. POSITIVE uses ic_praise_sel_positive with
            // colorF44B32; any other side uses ic_praise_sel_reverse with color4776F1.
            when (mFrom) {
                PKType.POSITIVE -> {
                    rb_preaise.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        ContextCompat.getDrawable(context, R.drawable.ic_praise_sel_positive),
                        null
                    )
                    rb_preaise.setTextColor(ContextCompat.getColor(context, R.color.colorF44B32));
                }
                else -> {
                    rb_preaise.setTextColor(ContextCompat.getColor(context, R.color.color4776F1));
                    rb_preaise.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        ContextCompat.getDrawable(context, R.drawable.ic_praise_sel_reverse),
                        null
                    )
                }
            }
        }
        // Registers the praise label as a child click target, so the item child click listener set
        // by the parent adapter receives its taps.
        addChildClickViewIds(R.id.rb_praise)
    }


}
