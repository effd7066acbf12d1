/*
 * Fills a three-image banner block with fixed pictures and makes each picture open the classic
 * goods screen. bind loads the three images center-cropped with Glide and attaches one listener
 * per image, which starts GoodsClassicAty with a position number as an int extra keyed by that
 * activity's simple class name.
 */
package com.jh.frame.mvp.views.adapter.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jh.frame.R;
import com.jh.frame.mvp.views.activity.GoodsClassicAty;

public class ClassicBannerHolder extends BindableHolder {

    /**
     * Fixed image addresses, one per view: index 0 goes to the left image, 1 and 2 to the top and
     * bottom right images.
     */
    private final String[] bannerUrls = {"https://www.mall.example:9999/supermarketClientTest/upload/banner/classic_1.jpg",
            "https://www.mall.example:9999/supermarketClientTest/upload/banner/classic_2.jpg",
            "https://www.mall.example:9999/supermarketClientTest/upload/banner/classic_3.jpg"};

    private ImageView leftImage, rightTopImage, rightBottomImage;

    public ClassicBannerHolder(View itemView) {
        super(itemView);

        leftImage = (ImageView) itemView.findViewById(R.id.ivLeft);
        rightTopImage = (ImageView) itemView.findViewById(R.id.ivRightTop);
        rightBottomImage = (ImageView) itemView.findViewById(R.id.ivRightBottom);
    }

    public void bindBanners(String bannerUrl) {
        Glide.with(itemView.getContext()).load(bannerUrls[0]).centerCrop().into(leftImage);
        Glide.with(itemView.getContext()).load(bannerUrls[1]).centerCrop().into(rightTopImage);
        Glide.with(itemView.getContext()).load(bannerUrls[2]).centerCrop().into(rightBottomImage);

        // Left, top-right and bottom-right pass 1, 3 and 5 respectively; the listeners are created
        // anew on each bind.
        leftImage.setOnClickListener(new ClassicClickListener(1));
        rightTopImage.setOnClickListener(new ClassicClickListener(3));
        rightBottomImage.setOnClickListener(new ClassicClickListener(5));
    }

    @Override
    public void bind(Object object) {
        bindBanners((String) object);
    }

    /**
     * An inner class rather than a static one, so onClick can use the enclosing holder's itemView
     * context to start the activity.
     */
    class ClassicClickListener implements View.OnClickListener {
        private int position;

        public ClassicClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(itemView.getContext(), GoodsClassicAty.class);
            intent.putExtra(GoodsClassicAty.class.getSimpleName(), position);
            itemView.getContext().startActivity(intent);
        }
    }
}
