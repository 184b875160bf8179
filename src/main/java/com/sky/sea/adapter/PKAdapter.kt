/*
 * Binds vote options into a list, showing each option's topComment text on a rounded background
 * that alternates by row position.
 */
package com.sky.sea.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sky.sea.cashzineForVietnam.R
import com.sky.sea.net.response.GetHuatiVoteInfoResponse

class PKAdapter(layoutResId: Int, data: MutableList<GetHuatiVoteInfoResponse.VoteOptionItem>?) :
    BaseQuickAdapter<GetHuatiVoteInfoResponse.VoteOptionItem, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: GetHuatiVoteInfoResponse.VoteOptionItem) {
        helper.setText(R.id.tv_content, item.topComment)
        // Odd adapter positions get the blue background and even ones the pink one, so rows 0, 1
        // and 2 are pink, blue and pink.
        if (helper.adapterPosition % 2 != 0) {
            helper.setBackgroundResource(R.id.root, R.drawable.bg_blue_round)
        } else {
            helper.setBackgroundResource(R.id.root, R.drawable.bg_pink_round)
        }
    }
}
