// Stand-in for Fresco's SimpleDraweeView: an ImageView that loads its URI (http or local) with Glide
// (through the application: Glide 3.7's FragmentActivity path needs the real support library).
package com.facebook.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class SimpleDraweeView extends ImageView {
    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageURI(Uri uri) {
        Glide.with(getContext().getApplicationContext()).load(uri).into(this);
    }
}
