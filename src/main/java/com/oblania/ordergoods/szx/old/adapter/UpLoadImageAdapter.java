/*
 * Backs a grid of upload pictures. Each CameraBean in the list becomes one cell. A bean whose
 * isCamera() is true shows the add-picture icon, and any other bean shows the picture loaded from
 * its URL. The adapter keeps the caller's list itself, so changes the caller makes to that list
 * appear in the grid once the grid redraws.
 */
package com.oblania.ordergoods.szx.old.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalrovex.common.component.img.ImgLoad;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.bean.CameraBean;

import java.util.List;

/**
 * 上传图片九宫格: 已上传的图片, 末项为拍照按钮
 */
public class UpLoadImageAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Stored by reference, not copied, so the count and the cells follow whatever the owner puts
     * into this list.
     */
    private List<CameraBean> mList;

    public UpLoadImageAdapter(Context context, List<CameraBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id no longer points to the same bean after items
        // are inserted or removed before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled cell when the grid offers one; both branches below set the image, so a
        // reused cell is always given this position's picture.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_upload_image, parent, false);
        }
        ImageView ivImg = (ImageView) convertView.findViewById(R.id.iv_img);
        CameraBean bean = mList.get(position);
        if (bean.isCamera()) {
            ivImg.setImageResource(R.mipmap.ic_add_picture);
        } else {
            // The third argument is the default goods picture that ImgLoad is given as the
            // fallback for this URL.
            ImgLoad.loadImg(bean.getUrl(), ivImg, R.mipmap.img_goods_default_1);
        }
        return convertView;
    }
}
