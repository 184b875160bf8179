/*
 * Pages a list of images through a ViewPager, one page per list entry. instantiateItem inflates
 * view_pager_img, starts a Glide load of the entry, adds the view to the container and returns
 * that view as the page key. isViewFromObject then matches by identity, and destroyItem removes
 * that same view. getItemPosition reports every page as gone, so a data change rebuilds all pages.
 */
package com.sky.sea.adapter;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.sky.sea.cashzineForVietnam.R;

import java.util.List;

/**
 * viewpager适配器
 */
public class ViewPagerAdapter extends PagerAdapter {

    //视图item，数据集合，每个item显示一个图片。
   private Context context;
   private List<String> imgList;            //图片集合

   public ViewPagerAdapter(Context context,List<String> imgList){
       this.context=context;
       this.imgList=imgList;
    }

    /**
     * 获取每个item的view。
     */
   private View getItemView(int resId){
       // With a null parent, the root's layout_ attributes are ignored, and the container supplies
       // layout params when the view is added.
       return LayoutInflater.from(context).inflate(resId,null,false);
    }

    /**
     * 销毁item
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast holds because instantiateItem returns the page view itself as the key.
        container.removeView((View)object);
    }


    /**
     * 得到item的总数
     */
    @Override
    public int getCount() {
        return imgList.size();
    }

    /**
     * 判断返回的object和view的关系，是否是本身
     */
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view==object;
    }

    /**
     * 初始化item布局
     */
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        //得到item的View。
        View itemView= getItemView(R.layout.view_pager_img);
        //得到item中的控件，赋值即可。
        ImageView img=  itemView.findViewById(R.id.img_iv);
        // The same default_photo drawable shows while loading and if the load fails;
        // Glide.with(context) ties the request to that context's lifecycle.
        RequestBuilder load=Glide.with(context).load(imgList.get(position));
        load.placeholder(R.drawable.default_photo);
        load.error(R.drawable.default_photo);
        load.into(img);

        //需要把view添加到容器中
        container.addView(itemView);
        return itemView;
    }


    /**
     * 刷新数据
     * <p>
     * 返回-2表示刷新，返回-1则不刷新
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and recreate every page, which reloads
        // each image, instead of keeping the existing views.
        return POSITION_NONE;     //刷新
    }




}
