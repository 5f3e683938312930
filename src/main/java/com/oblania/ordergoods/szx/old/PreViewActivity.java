/*
 * Shows a list of image URLs in a swipeable pager, starting at a given index, with a 1-based
 * "current/total" counter. Both action overloads pack the list and index into a bundle, and the
 * single-URL form wraps one URL as index 0. The inner adapter loads each page with Glide. Tapping
 * an image closes the viewer with an exit animation, and a long press saves it.
 */
package com.oblania.ordergoods.szx.old;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.view.photoview.PhotoView;
import com.oblania.ordergoods.view.photoview.PhotoViewAttacher;
import com.smart.library.manager.AppManager;
import com.smart.library.util.ImageUtils;
import com.smart.library.util.IntentUtil;
import com.smart.library.view.PhotoViewPager;

import java.util.ArrayList;

/**
 * 图片查看页
 *
 */
public class PreViewActivity extends BaseActivity {
	/**
	 * Text of the counter shown at start; onPageSelected writes its own string afterwards.
	 */
	private String posi;
	private ArrayList<String> imageList = null;
	private PhotoViewPager pager;
	private int position;
	private TextView tvNwPage;
	//传多个和传单个
	public static void action(ArrayList<String> imgList, int position, Context mContext) {
		Bundle bundle = new Bundle();
		bundle.putInt("position", position);
		bundle.putStringArrayList("imageList", imgList);
		IntentUtil.mStartActivityWithBundle(mContext, PreViewActivity.class, bundle);
	}
	public static void action(String imgUrl, Context mContext) {
		Bundle bundle = new Bundle();
		ArrayList<String> list = new ArrayList<>();
		list.add(imgUrl);
		bundle.putInt("position", 0);
		bundle.putStringArrayList("imageList", list);
		IntentUtil.mStartActivityWithBundle(mContext, PreViewActivity.class, bundle);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_image_pager);
		// Reads the extras that action put in the bundle, so this activity expects to be started
		// through one of the action methods.
		imageList = getIntent().getExtras().getStringArrayList("imageList");
		position = getIntent().getExtras().getInt("position");

		tvNwPage = (TextView) findViewById(R.id.tv_now_page);
		pager = (PhotoViewPager) findViewById(R.id.pager);
		pager.setAdapter(new ImagePagerAdapter(imageList));


				pager.setCurrentItem(position);
				//显示当前第几张和总张数
				posi = position+1 + "/" + imageList.size();
				tvNwPage.setText(posi);

		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				PreViewActivity.this.position = position;
				String s = position+1 + "/" + imageList.size();
				tvNwPage.setText(s);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

	}

	/**
	 * The pager keeps no state of its own. saveState returns null and restoreState ignores its
	 * input, so only the activity's position field tracks the page.
	 */
	private class ImagePagerAdapter extends PagerAdapter {

		private ArrayList<String> images;
		private LayoutInflater inflater;
		ImagePagerAdapter(ArrayList<String> images) {
			this.images = images;
			inflater = getLayoutInflater();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getCount() {
			return images.size();
		}

		@Override
		public Object instantiateItem(ViewGroup view, final int position) {
			// Each page is inflated and attached here, and the layout itself is returned as the
			// page key, which is why isViewFromObject compares it with the view.
			View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);

			PhotoView imageView = (PhotoView) imageLayout.findViewById(R.id.iv_item_pager_image);
			// Loads from the activity's imageList, which is the same list passed to this adapter.
			// The default goods image shows while loading and on failure, and all variants are
			// cached to disk.
			Glide.with(PreViewActivity.this)
					.load(imageList.get(position))
					.error(R.mipmap.img_goods_default_1)
					.placeholder(R.mipmap.img_goods_default_1)
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.into(imageView);

			view.addView(imageLayout, 0);

			imageView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
				@Override
				public void onPhotoTap(View v, float x, float y) {
					finish();
					overridePendingTransition(0, R.anim.ac_exit);
				}
			});
			imageView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					// Saves the URL of the pressed page. Returning false leaves the long press
					// unconsumed.
					ImageUtils.saveImgToSD(images.get(position), PreViewActivity.this);
					return false;
				}
			});

			return imageLayout;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view.equals(object);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes through AppManager and plays the same exit animation as a tap. The
		// event is still passed to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AppManager.getAppManager().finishActivity(this);
			overridePendingTransition(0, R.anim.ac_exit);
		}
		return super.onKeyDown(keyCode, event);
	}


}
