/*
 * Builds a swipeable full-screen carousel. onCreate reads the list from the intent extras and sets
 * the page count to its size. The listener below then loads each page's image on demand with
 * Picasso. The close icon only finishes the activity.
 */
package com.dorvatec.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorvatec.DataModels.ProductImage;
import com.dorvatec.R;
import com.squareup.picasso.Picasso;
import com.synnapps.carouselview.CarouselView;
import com.synnapps.carouselview.ImageListener;

import java.util.List;

/**
 * Shows a product's images full screen. "imagesArrayList" holds URL strings (ProductDetailActivity)
 * or ProductImage items (ProductDetailsActivity).
 */
public class ImageFullViewActivity extends AppCompatActivity {

    CarouselView carouselVImages;
    ImageView ivClose;
    List<?> imagesArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_full_view);

        carouselVImages = findViewById(R.id.carouselV_image_full_view);
        ivClose = findViewById(R.id.iv_close);

        // Read with the untyped get() and cast to List<?>, since the elements may be Strings or
        // ProductImage items.
        imagesArrayList = (List<?>) getIntent().getExtras().get("imagesArrayList");
        // The carousel calls imageListener with each page index from 0 to the list size minus one.
        carouselVImages.setImageListener(imageListener);
        carouselVImages.setPageCount(imagesArrayList.size());

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    ImageListener imageListener = new ImageListener() {
        @Override
        public void setImageForPosition(int position, ImageView imageView) {
            // A ProductImage yields its URL through getMoreURLs(); any other element is taken to
            // be the URL string itself.
            Object image = imagesArrayList.get(position);
            Picasso.get().load(image instanceof ProductImage ? ((ProductImage) image).getMoreURLs() : (String) image).into(imageView);
        }
    };
}
